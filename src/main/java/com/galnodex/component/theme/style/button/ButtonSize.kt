/*
 * Maps each of the three button sizes to a typography style, an icon size and padding, and every
 * dimension grows from SMALL to LARGE.
 */
package com.galnodex.component.theme.style.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ButtonSize {

    SMALL,
    USUAL,
    LARGE;

    /**
     * Picks from the Typography passed in, so the result follows whichever theme supplied it; for
     * example, USUAL yields h4.
     */
    fun textStyle(typography: Typography): TextStyle = when (this) {
        SMALL -> typography.h5
        USUAL -> typography.h4
        LARGE -> typography.h3
    }

    fun iconSize(): Dp = when (this) {
        SMALL -> 22.dp
        USUAL -> 26.dp
        LARGE -> 32.dp
    }

    /**
     * Each size pads start and end equally and top and bottom equally; for example, USUAL gives
     * 16dp at the sides and 10dp vertically.
     */
    fun paddings(): PaddingValues = when (this) {
        SMALL -> PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
        USUAL -> PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
        LARGE -> PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
    }
}
