/*
 * Pairs an active tab color with an inactive tab color, with fixed Light and Dark sets under
 * TabColor.Default.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class TabColor(
    val activeTabColor: Color,
    val inactiveTabColor: Color
) {
    companion object Default {
        object Light {
            val all = TabColor(
                activeTabColor = Color(0xFF00C787),
                inactiveTabColor = Color(0xFFBFEFE8),
            )
        }
        /**
         * The dark pair holds exactly the same two values as the light pair, so tabs look alike in
         * both themes.
         */
        object Dark {
            val all = TabColor(
                activeTabColor = Color(0xFF00C787),
                inactiveTabColor = Color(0xFFBFEFE8),
            )
        }
    }
}
