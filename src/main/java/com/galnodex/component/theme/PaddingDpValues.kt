/*
 * Stores four side paddings in Dp and converts them to Compose PaddingValues for all sides or for
 * one axis.
 */
package com.galnodex.component.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

data class PaddingDpValues(
    val start: Dp,
    val end: Dp,
    val bottom: Dp,
    val top: Dp
) {

    fun values() = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom
    )

    /**
     * Top and bottom take the PaddingValues zero defaults here, just as verticalValues zeroes
     * start and end.
     */
    fun horizontalValues() = PaddingValues(
        start = start,
        end = end
    )

    fun verticalValues() = PaddingValues(
        top = top,
        bottom = bottom
    )
}
