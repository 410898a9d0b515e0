package com.galnodex.component.ui.element.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.LocalAppTheme

/**
 * Colour variant of a kit text.
 */
enum class TextVariant {
    SECONDARY;

    val color: Color
        @Composable
        get() = when (this) {
            SECONDARY -> LocalAppTheme.current.colors.text.hint
        }
}
