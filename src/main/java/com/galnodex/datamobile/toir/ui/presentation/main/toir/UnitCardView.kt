/*
 * Renders a card for one Unit: an optional image with the unit's name beside it, then a grid of
 * name/value attribute tiles laid out two per row. UnitCardView wraps the content in CardListItem
 * and AppCardBox and hands the same unit to PhotoAndTitleView and UnitAttributesView, which read
 * it independently and share no state. The image is loaded asynchronously by Coil from an optional
 * file. A preview composable renders a sample unit built from the model types.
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
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

import java.io.File

/**
 * Sample unit for the preview. Its group name and both attribute values are non-empty, so the card
 * shows three tiles: group and Attr1 on the first row, Attr2 alone on the second.
 */
private val previewUnit = Unit(
    name = "Станок из группы",
    classId = "class_id_1",
    group = UnitGroup(id = "1", name = "Группа 1"),
    groupId = "group_id_123",
    id = "unit_id_1",
    classMeasure = ClassMeasure(
        classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")
    ), attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            value = UnitAttributeValue(
                unitId = "unit_id_1",
                attributeId = "1",
                value = "123"
            )
        ), UnitAttribute(
            
            id = "2",
            name = "Attr2",
            value = UnitAttributeValue(
                unitId = "unit_id_1",
                attributeId = "1",
                value = "321"
            )
        )
    )
)

/**
 * A lambda is always passed to CardListItem, and with a null onClick it does nothing. When set,
 * onClick receives the same unit that was rendered. Image clicks are handled separately and fire
 * only when isImageClickEnabled is true.
 */
@Composable
fun UnitCardView(
    modifier: Modifier,
    unit: Unit,
    imageFile: File? = null,
    isImageClickEnabled: Boolean = false,
    onImageClick: () -> kotlin.Unit = { },
    isShowImage: Boolean = true,
    onClick: ((Unit) -> kotlin.Unit)? = null,
) {

    CardListItem(
        modifier = modifier,
        onClick = { onClick?.invoke(unit) },
    ) {
        AppCardBox {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Declaration order inside the Column puts the image-and-title row above the
                // attribute grid.
                PhotoAndTitleView(
                    modifier = Modifier.fillMaxWidth(),
                    unit = unit,
                    imageFile = imageFile,
                    isImageClickEnabled = isImageClickEnabled,
                    onImageClick = onImageClick,
                    isShowImage = isShowImage,
                )
                UnitAttributesView(modifier = Modifier.fillMaxWidth(), unit = unit)
            }
        }
    }

}

@Composable
private fun PhotoAndTitleView(
    modifier: Modifier,
    unit: Unit,
    imageFile: File? = null,
    isImageClickEnabled: Boolean,
    onImageClick: () -> kotlin.Unit,
    isShowImage: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When isShowImage is false, both the image and its 8 dp spacer are skipped, so the title
        // starts at the row's left edge. In the modifier chain, clip comes before border and
        // clickable, so the border follows the same shape and the click area is cut to it.
        if (isShowImage) {
            // Модификатор для изображения
            val imageModifier = Modifier
                .size(AppTheme.sizes.artImagePreview) // Размер изображения
                .clip(AppTheme.shapes.medium) // Форма изображения
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.material.secondary,
                    shape = AppTheme.shapes.medium
                ) // Граница изображения
                .clickable(
                    enabled = isImageClickEnabled,
                    onClick = onImageClick
                ) // Обработчик клика

            // Coil loads imageFile. The placeholder icon shows while loading, and the fallback
            // icon shows when imageFile is null. Crop scaling fills the fixed preview size without
            // letterboxing.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageFile)
                        .apply {
                            crossfade(true)
                            placeholder(R.drawable.icon_image_fill)
                            fallback(R.drawable.icon_image_fill)
                            RoundedCornersTransformation(16f)
                        }
                        .build()
                ),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.Crop // Заполнение области изображения
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The annotated title is remembered with unit as its key, so it is rebuilt only when that
        // key changes. Only its plain text reaches TitleText.
        val title by remember(unit) {
            mutableStateOf(
                buildAnnotatedString {
                    append(unit.name)
                }
            )
        }
        TitleText(text = title.text, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun UnitAttributesView(modifier: Modifier, unit: Unit) {
    val resources = LocalResources.current
    // The list is rebuilt on every recomposition. The group entry is added first, so when present
    // it is always the first tile.
    val attributes = mutableListOf<Pair<String, String>>()
    // A missing group or group name gives an empty value, which the filter below drops.
    attributes.add(resources.getString(R.string.title_unit_attributes_group) to (unit.group?.name ?: ""))
    // A null attribute list adds nothing. A null name or value becomes an empty string, so the
    // pair is later filtered out instead of shown blank.
    unit.attributes?.forEach { attrValue ->
        attributes.add(
            (attrValue.name ?: "") to (attrValue.value?.value ?: "")
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Incomplete pairs are removed before chunking, so they leave no gaps in the grid.
        // chunked(2) then forms the rows: for example, five valid pairs give rows of 2, 2 and 1.
        val groupedAttributes =
            attributes.filter { it.first.isNotEmpty() && it.second.isNotEmpty() }.chunked(2)
        groupedAttributes.forEach { rowAttributes ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each tile gets weight 1f, so two tiles split the row evenly. A lone tile in the
                // last row is the only weighted child and takes the full width.
                rowAttributes.forEach { (name, value) ->
                    TitleSubtitleView(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .weight(1f),
                        title = name,
                        subtitle = value,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
@PreviewScreenSizes
private fun UnitWithAttributesCardViewPreview() {
    // AppThemePreview supplies the theme values that AppTheme and LocalResources read inside the
    // card.
    AppThemePreview {
        UnitCardView(
            modifier = Modifier.wrapContentSize().fillMaxWidth(),
            unit = previewUnit,
            onClick = { }
        )
    }
}
