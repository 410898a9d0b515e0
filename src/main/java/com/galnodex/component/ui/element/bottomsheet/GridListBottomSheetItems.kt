/*
 * Builds the cells of a bottom sheet's lazy grid: invoking the object with a LazyGridScope adds
 * one cell per entry of values, in list order. Each cell is a clipped, clickable column whose tap
 * is handed to GridItemSelectAndValidateAction along with the shared selection state, validators,
 * onSelect and data state. A cell's colors come from the optional onDrawItem callback, or else
 * from the theme, and it draws an icon and text only when the item has them.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.utils.SingleEventHandler
import com.galnodex.component.utils.Validator

/**
 * selectedItemPositionState and dataState are shared mutable states that this class never reads or
 * writes itself; it only passes them to each cell's click action.
 */
internal class GridListBottomSheetItems(
    private val values: List<BottomSheetGridItem>,
    private val selectedItemPositionState: MutableState<Int?>,
    private val singleEventHandler: SingleEventHandler,
    private val validators: List<Validator<BottomSheetGridItem>>,
    private val onSelect: ((Int, BottomSheetGridItem) -> Unit)?,
    private val dataState: MutableState<BottomSheetData>,
    private val onDrawItem: (@Composable (Int, BottomSheetGridItem) -> BottomSheetGridItemDetails)?,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // position indexes values directly, so an empty list adds no cells and each cell's click
        // action carries its own index.
        scope.items(values.size) { position ->
            val item = values[position]
            // clip comes before clickable, so the press feedback stays inside the small shape, and
            // padding comes after it, so the 4dp padding is part of the tappable area.
            Column(
                modifier = Modifier
                    .clip(LocalAppTheme.current.shapes.small)
                    .clickable(
                        enabled = true,
                        onClick = GridItemSelectAndValidateAction(
                            selectedItemPositionState = selectedItemPositionState,
                            index = position,
                            singleEventHandler = singleEventHandler,
                            validators = validators,
                            onSelect = onSelect,
                            gridItem = item,
                            dataState = dataState
                        )
                    )
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // onDrawItem is a composable called while the cell composes, so it runs again
                // whenever the cell recomposes; only the colors of its result are used below.
                val customDetails: BottomSheetGridItemDetails? = onDrawItem?.invoke(position, item)
                // Falls back to the theme colors when no custom colors are supplied
                val itemDetails = customDetails?.colors
                    ?: LocalAppTheme.current.colors.bottomSheetMenuItem.basic

                if (item.icon != null) {
                    // The icon's background takes the primary color and its tint takes the
                    // secondary color, while the text further down uses primary as well.
                    RoundIcon(
                        modifier = Modifier.size(36.dp),
                        contentPadding = PaddingValues(8.dp),
                        iconId = item.icon,
                        iconBackground = itemDetails.primary,
                        iconColor = itemDetails.secondary,
                    )

                    // This gap follows only the icon, so a cell with text but no icon starts its
                    // text right at the top.
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // Null and empty text both draw nothing, so an item with neither icon nor text
                // becomes an empty padded cell that can still be tapped.
                if (!item.text.isNullOrEmpty()) {
                    SmallText(
                        text = item.text,
                        modifier = Modifier,
                        color = itemDetails.primary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
