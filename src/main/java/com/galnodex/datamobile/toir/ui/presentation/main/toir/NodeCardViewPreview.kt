package com.galnodex.datamobile.toir.ui.presentation.main.toir

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.text.TitleSubtitleView
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import java.io.File
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

// Preview models
private val previewNode = Node(
    id = "node_id_1",
    name = "Узел станка",
    unitId = "unit_id_1",
    nodeClassId = "class_id_1",
    attributes = listOf(
        NodeAttribute(
            nodeId = "1",
            attributeId = "Attr1",
            value = NodeAttributeValue(
                attributeId = "1",
                nodeId = "1",
                value = "111",
            ),
        ),
        NodeAttribute(
            nodeId = "2",
            attributeId = "Attr2",
            value = NodeAttributeValue(
                attributeId = "2",
                nodeId = "2",
                value = "222",
            ),
        ),
    ),
)

// Preview
@Preview
@Composable
private fun NodeWithAttributesCardViewPreview() {
    AppThemePreview {
        // With the defaults there is no image file (fallback icon), no group name and no unit, so
        // only the two attributes show, in one row.
        NodeCardView(modifier = Modifier, previewNode)
    }
}
