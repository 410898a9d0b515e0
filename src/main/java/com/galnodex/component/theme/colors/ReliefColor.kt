/*
 * Groups six relief colors and offers one fixed instance per theme, reached as
 * ReliefColor.Light.all or ReliefColor.Dark.all; being a data class, a preset can be adjusted with
 * copy without changing the shared object.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class ReliefColor(
    val primaryVariant: Color,
    val variant: Color,
    val primary: Color,
    val light: Color,
    val secondaryVariant: Color,
    val secondary: Color,
) {
    companion object Default {
        object Light {
            val all =
                ReliefColor(
                    primaryVariant = Color(0xFFFF9124),
                    variant = Color(0xFFFFEFDE),
                    primary = Color(0xFFF05A2A),
                    light = Color(0xFFFDEFEA),
                    secondaryVariant = Color(0xFFFACABA),
                    secondary = Color(0xFFFFD3A7),
                )
        }

        /**
         * Holds the same six values as Light, so both themes render identical relief colors.
         */
        object Dark {
            val all =
                ReliefColor(
                    primaryVariant = Color(0xFFFF9124),
                    variant = Color(0xFFFFEFDE),
                    primary = Color(0xFFF05A2A),
                    light = Color(0xFFFDEFEA),
                    secondaryVariant = Color(0xFFFACABA),
                    secondary = Color(0xFFFFD3A7),
                )
        }
    }
}
