/*
 * Groups a text field's appearance: Material TextFieldColors plus shape, elevation, and separate
 * paddings and backgrounds for the text and its leading and trailing icons. The border and
 * clear-icon style default to null, so callers may leave them out.
 */
package com.galnodex.component.theme.style.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TextFieldColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class TextFieldStyle(
    val shape: Shape,
    val border: BorderStroke? = null,
    val elevation: Dp,
    val colors: TextFieldColors,
    val disabledBackground: Color,
    val editTextPadding: PaddingValues,
    val leadingIconPadding: PaddingValues,
    val trailingIconPadding: PaddingValues,
    val leadingIconBackground: Color,
    val trailingIconBackground: Color,
    val clearIconStyle: TextFieldClearIconStyle? = null
)
