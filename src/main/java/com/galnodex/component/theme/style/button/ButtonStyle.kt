/*
 * Holds each visual setting one button needs: size, text and icon look, shape, fill, an optional
 * gradient and border, and elevation.
 */
package com.galnodex.component.theme.style.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * Only textAlign, backgroundBrush and border have defaults (centered, null, null), so every other
 * field must be given; textStyle, iconSize and paddings have the types that ButtonSize's methods
 * return.
 */
data class ButtonStyle(
    val size: ButtonSize,
    val textStyle: TextStyle,
    val textAlign: TextAlign = TextAlign.Center,
    val iconSize: Dp,
    val textColor: Color,
    val iconColor: Color,
    val iconBackground: Color,
    val shape: Shape,
    val background: Color,
    val paddings: PaddingValues,
    val backgroundBrush: Brush? = null,
    val border: BorderStroke? = null,
    val placeholderTextColor: Color,
    val elevation: Dp
)
