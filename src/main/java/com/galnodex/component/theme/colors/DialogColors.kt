/*
 * Wraps the dialog background color, with Light (white) and Dark (0xFF333333) presets. Default is
 * a plain nested object, so access needs DialogColors.Default.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class DialogColors(
    val background: Color
) {
    object Default {
        object Light {
            val all = DialogColors(
                background = Color(0xFFFFFFFF)
            )
        }

        object Dark {
            val all = DialogColors(
                background = Color(0xFF333333)
            )
        }
    }

}
