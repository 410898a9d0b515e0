/*
 * Holds the colors and two track alphas a switch uses, split into checked, unchecked and disabled
 * states. It offers one fixed Light set and one fixed Dark set, read as
 * SwitchColors.Default.Light.all or SwitchColors.Default.Dark.all. As a data class, copy can build
 * a variant that changes only some fields.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

data class SwitchColors(
    val checkedThumb: Color,
    val checkedTrack: Color,
    val checkedTrackAlpha: Float,
    val uncheckedThumb: Color,
    val uncheckedTrack: Color,
    val uncheckedTrackAlpha: Float,
    val disabledCheckedTrack: Color,
    val disabledUncheckedTrack: Color,
    val disabledCheckedThumb: Color,
    val disabledUncheckedThumb: Color
) {
    /**
     * Each nested object builds its SwitchColors on first access and returns that same instance on
     * every later read.
     */
    companion object Default {
        object Light {
            /**
             * In the light set, both disabled thumbs reuse the checkedTrack value and both
             * disabled tracks reuse the uncheckedTrack value. Both alphas are 1f.
             */
            val all = SwitchColors(
                checkedThumb = Color(0xFFFFFFFF),
                checkedTrack = Color(0xFF8F18AC),
                checkedTrackAlpha = 1f,
                uncheckedThumb = Color(0xFFFCFCFC),
                uncheckedTrack = Color(0xFFEEE5FF),
                uncheckedTrackAlpha = 1f,
                disabledCheckedTrack = Color(0xFFEEE5FF),
                disabledUncheckedTrack = Color(0xFFEEE5FF),
                disabledCheckedThumb = Color(0xFF8F18AC),
                disabledUncheckedThumb = Color(0xFF8F18AC),
            )
        }
        object Dark {
            /**
             * Unlike Light, the dark set gives each disabled track its own value. Both disabled
             * thumbs still use the light set's checkedTrack value.
             */
            val all = SwitchColors(
                checkedThumb = Color(0xFFFFFFFF),
                checkedTrack = Color(0xFF741C8A),
                checkedTrackAlpha = 1f,
                uncheckedThumb = Color(0xFF696969),
                uncheckedTrack = Color(0xFFDECEFC),
                uncheckedTrackAlpha = 1f,
                disabledCheckedTrack = Color(0xFFD6CEE6),
                disabledUncheckedTrack = Color(0xFFD0C8DF),
                disabledCheckedThumb = Color(0xFF8F18AC),
                disabledUncheckedThumb = Color(0xFF8F18AC),
            )
        }
    }
}
