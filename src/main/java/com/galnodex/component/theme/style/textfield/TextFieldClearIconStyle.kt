/*
 * Holds the look of a text field's clear icon; the border defaults to null, so callers may leave
 * it out.
 */
package com.galnodex.component.theme.style.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class TextFieldClearIconStyle(
    val tint: Color,
    val background: Color,
    val border: BorderStroke? = null,
    val shape: Shape,
)
