/*
 * Holds a primary and a primaryVariant element color, with Light and Dark presets reached through
 * the Default companion. Both presets use the same two values.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class ElementColor(
    val primary: Color,
    val primaryVariant: Color
) {
    companion object Default {
        object Dark {
            val all = ElementColor(
                primary = Color(0xFFC012EB),
                primaryVariant = Color(0xFF8F18AC)
            )
        }

        object Light {
            val all = ElementColor(
                primary = Color(0xFFC012EB),
                primaryVariant = Color(0xFF8F18AC),
            )
        }
    }
}
