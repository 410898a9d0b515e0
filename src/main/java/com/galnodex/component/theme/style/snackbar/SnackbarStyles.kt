/*
 * Builds snackbar styles from the theme. The success style draws with a gradient brush and leaves
 * the color unspecified, while the warning and error styles use solid theme colors and no brush.
 */
package com.galnodex.component.theme.style.snackbar

import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.ComponentTheme

class SnackbarStyles(private val componentTheme: ComponentTheme) {

    fun success() =
        SnackbarStyle(
            backgroundColor = Color.Unspecified,
            backgroundBrush = componentTheme.gradient.successSnackbar,
        )

    fun warning() =
        SnackbarStyle(backgroundColor = componentTheme.colors.warning, backgroundBrush = null)

    fun error() =
        SnackbarStyle(backgroundColor = componentTheme.colors.material.error, backgroundBrush = null)
}
