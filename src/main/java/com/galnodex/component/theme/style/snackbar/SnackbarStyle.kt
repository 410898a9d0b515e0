/*
 * Holds a snackbar background, either as a solid color or as an optional brush.
 */
package com.galnodex.component.theme.style.snackbar

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class SnackbarStyle(
    val backgroundColor: Color,
    val backgroundBrush: Brush?,
)
