package com.galnodex.component.ui.element.column

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

/**
 * Composable function to create a flexible grid layout with a specified number of columns.
 *
 * @param modifier The [Modifier] to be applied to the layout.
 * @param columns The number of columns in the grid layout.
 * @param mainAxisSize Determines how the main axis of the layout should be sized. Defaults to [SizeMode.Expand].
 * @param crossAxisSpacing The spacing between items along the cross axis. Defaults to 8.dp.
 * @param mainAxisAlignment Determines how the items should be aligned along the main axis. Defaults to [MainAxisAlignment.SpaceBetween].
 * @param content The composable content to be displayed in the grid. This lambda provides the [Dp] size for each column.
 *
 * This function sets up a [FlowRow] inside a [BoxWithConstraints] to allow items to be
 * dynamically arranged into a specified number of columns, with flexible spacing and alignment options.
 * The item size is calculated based on the maximum width of the container divided by the number of columns.
 */
@Composable
fun ColumnLayoutScope(
    modifier: Modifier = Modifier,
    columns: Int,
    mainAxisSize: SizeMode = SizeMode.Expand,
    crossAxisSpacing: Dp = 8.dp,
    mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.SpaceBetween,
    content: @Composable (itemSize: Dp) -> Unit
) {
    // BoxWithConstraints is what exposes maxWidth for the division below.
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Each item gets an equal share of the measured width, e.g. 360.dp across 3 columns gives
        // 120.dp. columns must be above zero and the parent must bound the width, or the size is
        // not finite.
        val itemSize = maxWidth / columns
        // Main-axis spacing stays zero because the items already fill the width exactly, and any
        // gap would push the last column onto a new row.
        FlowRow(
            modifier = Modifier.wrapContentSize(),
            mainAxisSize = mainAxisSize,
            mainAxisAlignment = mainAxisAlignment,
            mainAxisSpacing = 0.dp,
            crossAxisSpacing = crossAxisSpacing
        ) {
            content(itemSize)
        }
    }
}
