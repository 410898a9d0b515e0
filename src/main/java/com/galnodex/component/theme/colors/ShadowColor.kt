/*
 * Pairs an ambient and a spot shadow color, with one preset per theme reached as
 * ShadowColor.Light.all or ShadowColor.Dark.all.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class ShadowColor(
    val ambient: Color,
    val spot: Color,
) {
    companion object Default {
        object Light {
            val all =
                ShadowColor(
                    ambient = Color(0xFF777777),
                    spot = Color(0xFF777777),
                )
        }

        /**
         * Both shadows use a darker gray than Light.
         */
        object Dark {
            val all =
                ShadowColor(
                    ambient = Color(0xFF202020),
                    spot = Color(0xFF202020),
                )
        }
    }
}
