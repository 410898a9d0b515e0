/*
 * Declares the theme state contract: the current colour style and a way to change it.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.runtime.Stable

@Stable
interface AppUiState {

    val themeColorStyle: ThemeColorStyle

    fun switchTheme(theme: ThemeColorStyle)

    enum class ThemeColorStyle {
        Light,
        Dark,
    }
}
