package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Pair of primary and secondary colors.
 * */
data class ColorPair(
    val primary : Color,
    val secondary : Color
)
