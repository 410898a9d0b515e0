package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB; alpha 0xFF makes both tints opaque.
 */
data class PlaceholderColor(
    // Tint of the circles on the placeholder
    val circleTintOnPlaceHolder: Color,
    // Tint of the QR code on the placeholder
    val qrCodeTintOnPlaceHolder: Color,
) {
    companion object Default {
        object Light {
            val all =
                PlaceholderColor(
                    circleTintOnPlaceHolder = Color(0xFFECF1F4),
                    qrCodeTintOnPlaceHolder = Color(0xFFC8D0E4),
                )
        }

        /**
         * Values match Light, so the placeholder looks the same in both themes; edit both to keep
         * that.
         */
        object Dark {
            val all =
                PlaceholderColor(
                    circleTintOnPlaceHolder = Color(0xFFECF1F4),
                    qrCodeTintOnPlaceHolder = Color(0xFFC8D0E4),
                )
        }
    }
}
