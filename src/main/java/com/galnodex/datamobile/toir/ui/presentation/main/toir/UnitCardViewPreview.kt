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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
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
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import java.io.File
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

private val previewUnit = Unit(
    name = "Станок из группы",
    classId = "class_id_1",
    group = UnitGroup(id = "1", name = "Группа 1"),
    groupId = "group_id_123",
    id = "unit_id_1",
    mainMeasure = ClassMeasure(
        id = "1", measureId = "1", measure = Measure(id = "1", name = "шт")
    ), attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            value = UnitAttributeValue(
                id = "1",
                attributeId = "1",
                value = "123"
            )
        ), UnitAttribute(
            
            id = "2",
            name = "Attr2",
            value = UnitAttributeValue(
                id = "1",
                attributeId = "1",
                value = "321"
            )
        )
    )
)

@Composable
@Preview
@PreviewScreenSizes
private fun UnitWithAttributesCardViewPreview() {
    // The preview passes no imageFile, so the image area shows the fallback icon.
    AppThemePreview {
        UnitCardView(
            modifier = Modifier
                .fillMaxWidth(),
            unit = previewUnit,
            onClick = { }
        )
    }
}
