package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class ProgressBarColor(
    // Color of the negative circular progress bar
    val circularProgressBarNegative: Color,
    // Color of the neutral circular progress bar
    val circularProgressBarNeutral: Color,
    // Color of the positive circular progress bar
    val circularProgressBarPositive: Color,
    // Color of the circular progress bar shadow
    val circularProgressBarShadow: Color,
) {
    companion object Default {
        object Light {
            /**
             * The shadow's alpha byte 0x80 is 128 of 255, about 50% opacity, so what lies behind
             * it shows through; the other three are opaque.
             */
            val all =
                ProgressBarColor(
                    circularProgressBarNegative = Color(0xFFFF3D00),
                    circularProgressBarNeutral = Color(0xFFFFBB36),
                    circularProgressBarPositive = Color(0xFF00C19E),
                    circularProgressBarShadow = Color(0x80737B84),
                )
        }

        /**
         * Identical to Light, so the progress bar does not change with the theme.
         */
        object Dark {
            val all =
                ProgressBarColor(
                    circularProgressBarNegative = Color(0xFFFF3D00),
                    circularProgressBarNeutral = Color(0xFFFFBB36),
                    circularProgressBarPositive = Color(0xFF00C19E),
                    circularProgressBarShadow = Color(0x80737B84),
                )
        }
    }
}
