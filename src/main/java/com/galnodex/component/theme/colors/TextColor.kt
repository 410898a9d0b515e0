/*
 * Groups the text colors a theme offers: primary and its variant, hint and its variant, and
 * negativeValidation. Fixed Light and Dark sets are read as TextColor.Default.Light.all or
 * TextColor.Default.Dark.all.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class TextColor(
    val primary: Color,
    val primaryVariant: Color,
    val hint: Color,
    val hintVariant: Color,
    val negativeValidation: Color
) {
    companion object Default {
        object Light {
            val all = TextColor(
                primary = Color(0xFF181818),
                primaryVariant = Color(0xFF4E0D5E),
                hint = Color(0xFF7C8DB5),
                hintVariant = Color(0xFF8F9294),
                negativeValidation = Color(0xFFE80A25)
            )
        }
        /**
         * Only primary, hint and hintVariant differ from the light set. primaryVariant and
         * negativeValidation keep the same values in both themes.
         */
        object Dark {
            val all = TextColor(
                primary = Color(0xFFEEEEEE),
                primaryVariant = Color(0xFF4E0D5E),
                hint = Color(0xFF93A0C0),
                hintVariant = Color(0xFFA6A9AC),
                negativeValidation = Color(0xFFE80A25)
            )
        }
    }
}
