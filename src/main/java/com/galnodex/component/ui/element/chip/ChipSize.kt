/*
 * Gives each of four chip sizes a theme text style, padding and icon size. A caller can read all
 * three from one ChipSize to fill the matching textStyle, paddings and iconSize fields of
 * ChipStyle.
 */
package com.galnodex.component.ui.element.chip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.ComponentTheme

enum class ChipSize {
    EXTRA_SMALL, SMALL, USUAL, LARGE;

    /**
     * EXTRA_SMALL and SMALL share h5, while USUAL and LARGE step up to h4 and h3.
     */
    fun textStyle(componentTheme: ComponentTheme) = when (this) {
        EXTRA_SMALL -> componentTheme.typography.h5
        SMALL -> componentTheme.typography.h5
        USUAL -> componentTheme.typography.h4
        LARGE -> componentTheme.typography.h3
    }

    fun paddings() = when (this) {
        // Arguments run start, top, end, bottom, so horizontal padding stays 8 or 12 dp and mostly
        // vertical padding grows.
        EXTRA_SMALL -> PaddingValues(8.dp, 2.dp, 8.dp, 2.dp)
        SMALL -> PaddingValues(8.dp, 6.dp, 8.dp, 6.dp)
        USUAL -> PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)
        LARGE -> PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
    }

    fun iconSize() = when (this) {
        EXTRA_SMALL -> 18.dp
        SMALL -> 22.dp
        USUAL -> 26.dp
        LARGE -> 32.dp
    }
}
