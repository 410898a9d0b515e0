/*
 * Holds the toolbar background color, with one fixed light and one fixed dark instance reached
 * through the companion, each in its own all value.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class ToolbarColors private constructor(val background: Color) {

    /**
     * Default color scheme
     */
    companion object Default {
        object Light {
            val all = ToolbarColors(
                background = Color(0xFFFFFFFF)
            )
        }

        object Dark {
            val all = ToolbarColors(
                background = Color(0xFF333333)
            )
        }
    }
}
