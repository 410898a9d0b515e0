/*
 * Keeps one SettingsCategoryViewModelEventHandler per composition, built from the first
 * screenState; remember has no keys, so a new screenState passed on recomposition is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenState

@Composable
fun rememberSettingsCategoryViewModelEventHandler(
    screenState: SettingsCategoryScreenState,
): SettingsCategoryViewModelEventHandler {
    return remember {
        SettingsCategoryViewModelEventHandler(screenState)
    }
}
