/*
 * Groups every visual setting of a chip into one immutable value. Only border is optional, and it
 * defaults to null.
 */
package com.galnodex.component.ui.element.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.galnodex.component.theme.colors.ShadowColor

/**
 * Because border has a default but comes before required parameters, a caller who skips it must
 * name the later arguments.
 */
data class ChipStyle(
    val textStyle: TextStyle,
    val iconColor: Color,
    val iconBackground: Color,
    val iconSize: Dp,
    val border: BorderStroke? = null,
    val shape: Shape,
    val background: Color,
    val paddings: PaddingValues,
    val textPrimaryColor: Color,
    val textSecondaryColor: Color,
    val placeholderTextColor: Color,
    val shadowColor: ShadowColor,
    val elevation: Dp,
)
