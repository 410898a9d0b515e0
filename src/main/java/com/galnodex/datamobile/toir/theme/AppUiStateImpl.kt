/*
 * Keeps the theme style in Compose snapshot state, so readers recompose when switchTheme assigns a
 * new style; assigning the current style again changes nothing under the default equality policy.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galnodex.datamobile.toir.theme.AppUiState.ThemeColorStyle

class AppUiStateImpl(
    initialThemeColorStyle: ThemeColorStyle
) : AppUiState {
    override var themeColorStyle: ThemeColorStyle by mutableStateOf(initialThemeColorStyle)
        private set

    override fun switchTheme(theme: ThemeColorStyle) {
        themeColorStyle = theme
    }
}
