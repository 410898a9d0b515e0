/*
 * Defines the two colors of a bottom sheet and builds one Light and one Dark preset from literal
 * color values.
 */
package com.galnodex.component.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class BottomSheetColors private constructor(
    val background: Color,
    val headerLine: Color,
) {
    internal companion object Default {
        object Light {
            val all = BottomSheetColors(
                background = Color(0xFFFFFFFF),
                headerLine = Color(0xFFEBD1F2),
            )
        }

        object Dark {
            val all = BottomSheetColors(
                background = Color(0xFF333333),
                headerLine = Color(0x88EBD1F2),
            )
        }
    }
}
