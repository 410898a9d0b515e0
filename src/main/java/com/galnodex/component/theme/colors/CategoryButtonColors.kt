/*
 * Holds a category button's background color: Light reuses the component theme's material
 * background, while Dark uses a fixed literal color.
 */
package com.galnodex.component.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CategoryButtonColors private constructor(
    val background: Color,
) {
    /**
     * Internal, so presets are reachable only within this module.
     */
    internal companion object Default {
        object Light {
            val all = CategoryButtonColors(
                background = ComponentThemeColors.Light.material.background,
            )
        }

        object Dark {
            val all = CategoryButtonColors(
                background = Color(0xFF444444),
            )
        }
    }
}
