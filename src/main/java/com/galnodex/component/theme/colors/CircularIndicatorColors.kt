/*
 * Holds the three colors of a circular indicator and provides preset Light and Dark instances,
 * which carry identical values.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class CircularIndicatorColors(
    val background: Color,
    val backgroundFirst: Color,
    val backgroundSecond: Color
) {
    companion object Default {
        object Light {
            val all = CircularIndicatorColors(
                background = Color(0xCCF4F4F4),
                backgroundFirst = Color(0xFFC4C4C4),
                backgroundSecond = Color(0xFFFFFFFF)
            )
        }

        object Dark {
            val all = CircularIndicatorColors(
                background = Color(0xCCF4F4F4),
                backgroundFirst = Color(0xFFC4C4C4),
                backgroundSecond = Color(0xFFFFFFFF)
            )
        }
    }

}
