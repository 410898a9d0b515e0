/*
 * Renders a tappable card for an equipment node, with an optional image beside the node name and
 * then a grid of labelled values in two columns. NodeCardView wraps everything in CardListItem and
 * AppCardBox and passes the header to PhotoAndTitleView. It adds NodeAttributesView only when at
 * least one attribute has a non-blank value. The grid lists the group name and the unit first,
 * then the node's own attributes, and drops any entry whose title or value is empty. A preview
 * draws the card for a sample node with two attributes.
 */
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
import androidx.compose.foundation.layout.wrapContentSize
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
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import java.io.File

/**
 * Карточка узла оборудовния
 * @param modifier [Modifier]
 * @param node данные: [Node].
 * @param groupName название группы атрибутов
 * @param imageFile файл изображения
 * @param isImageClickEnabled флаг доступности нажатия на изображение
 * @param onImageClick обработчик нажатия на изображения
 * @param isShowImage флаг отображения изображения
 * @param onClick обработчик нажатия
 */
@Composable
fun NodeCardView(
    modifier: Modifier,
    node: Node,
    groupName: String? = null,
    imageFile: File? = null,
    isImageClickEnabled: Boolean = false,
    onImageClick: () -> Unit = {},
    isShowImage: Boolean = true,
    onClick: ((Node) -> Unit)? = null,
) {

    // The card always gets a click lambda, but when onClick is null a tap invokes nothing. When
    // onClick is set, it receives the same node this card was built from.
    CardListItem(
        modifier = modifier,
        onClick = { onClick?.invoke(node) },
        content = {
            AppCardBox {
                // Stacks the header above the attribute grid. Both start at the left edge and fill
                // the card's width.
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Image & name
                    PhotoAndTitleView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, top = 2.dp),
                        node = node,
                        imageFile = imageFile,
                        isImageClickEnable = isImageClickEnabled,
                        onImageClick = onImageClick,
                        isShowImage = isShowImage,
                    )

                    // The grid appears only if some attribute value is non-null and not blank. A
                    // node with a group name or unit but no filled attributes shows just the
                    // header. A value made only of spaces does not count here, yet it passes the
                    // later isNotEmpty filter when another attribute brings the grid up.
                    if (node.attributes?.any { !it.value?.value.isNullOrBlank() } == true) {
                        NodeAttributesView(
                            modifier = Modifier.padding(top = 8.dp),
                            node = node,
                            groupName = groupName,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Builds the header row: an optional fixed-size image, a spacer, and the node name in the
 * remaining width.
 */
@Composable
private fun PhotoAndTitleView(
    modifier: Modifier,
    node: Node,
    imageFile: File? = null,
    isImageClickEnable: Boolean,
    onImageClick: () -> Unit,
    isShowImage: Boolean,
    ) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Image
        if (isShowImage) {
            // The image is clipped and bordered with the same medium shape, so the border follows
            // the clipped corners. Taps reach onImageClick only when isImageClickEnable is true.
            Image(
                modifier = Modifier
                    .size(size = AppTheme.sizes.artImagePreview)
                    .clip(shape = AppTheme.shapes.medium)
                    .border(
                        width = 1.dp,
                        color = AppTheme.colors.material.secondary,
                        shape = AppTheme.shapes.medium,
                    )
                    .clickable(enabled = isImageClickEnable, onClick = onImageClick),
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).apply {
                        // When imageFile is null, Coil shows the fallback drawable. While a real
                        // file is loading, the placeholder drawable is shown instead, and both use
                        // the same icon.
                        data(imageFile)
                        crossfade(true)
                        placeholder(R.drawable.icon_image_fill)
                        fallback(R.drawable.icon_image_fill)
                        RoundedCornersTransformation(radius = 16f)
                    }.build()
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The gap exists only together with the image, so without an image the name starts at
            // the row's edge.
            Spacer(modifier = Modifier.width(8.dp))
        }

        // remember is keyed on node, so the annotated text is rebuilt only when a node that is not
        // equal to the old one arrives. It holds nothing but node.name, and its plain text is what
        // is passed on below.
        val text by remember(node) {
            mutableStateOf(
                AnnotatedString.Builder().apply {
                    append(node.name)
                }.toAnnotatedString()
            )
        }
        TitleText(
            modifier = Modifier.fillMaxWidth(),
            text = text.text,
        )
    }
}

// TODO: свой стиль для атрибутов узла
@Composable
private fun NodeAttributesView(modifier: Modifier, node: Node, groupName: String?) {
    // Supplies the localized labels for the group and unit entries.
    val resources = LocalResources.current

    // Entries are ordered as group, then unit, then attributes in list order. Example: groupName
    // null, unit name "U1", and attributes Attr1=111 and Attr2 with a null value give the list
    // [unit label/U1, Attr1/111]. The group pair drops for its empty value and the Attr2 pair
    // drops for its empty string.
    val attributes = mutableListOf<Pair<String, String>>().apply {
        add(Pair(resources.getString(R.string.title_unit_attributes_group), groupName ?: ""))
        add(Pair(resources.getString(R.string.title_node_attributes_unit), node.unit?.name ?: ""))
        node.attributes?.forEach { att ->
            add(Pair(att.name, att.value?.value ?: ""))
        }
    }.filter { pair -> pair.first.isNotEmpty() && pair.second.isNotEmpty() }

    // Lays the filtered entries out as rows of a column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) splits the entries into pairs. For example, 5 entries give rows of 2, 2 and
        // 1.
        attributes.chunked(2).forEach { chunk ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each cell has weight 1f, so two cells split a row evenly. A lone cell in the
                // last row takes the full width.
                chunk.forEach { pair ->
                    TitleSubtitleView(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .weight(1f),
                        title = pair.first,
                        subtitle = pair.second,
                    )
                }
            }
        }
    }
}

// Preview models
private val previewNode = Node(
    id = "node_id_1",
    name = "Узел станка",
    unitId = "unit_id_1",
    classId = "class_id_1",
    attributes = listOf(
        NodeAttribute(
            id = "1",
            name = "Attr1",
            value = NodeAttributeValue(
                attributeId = "1",
                nodeId = "1",
                value = "111",
            ),
        ),
        NodeAttribute(
            id = "2",
            name = "Attr2",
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
    // Wraps the preview in the preview theme so that AppTheme sizes, shapes, colors and
    // LocalResources resolve.
    AppThemePreview {
        // Uses the defaults: the image is shown with no file, so the fallback icon appears. With
        // no group name and no unit object given here, the grid holds only Attr1 and Attr2 in one
        // row.
        NodeCardView(modifier = Modifier.wrapContentSize().fillMaxWidth(), previewNode)
    }
}
