/*
 * Creates a SettingsScannerActionHandler from the screen state, view model, navigator and
 * bottom-sheet callback. It keeps that one instance across recompositions, so every screen action
 * goes through the same handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerViewModel

@Composable
internal fun rememberSettingsScannerActionHandler(
    screenState: SettingsScannerScreenState,
    viewModel: SettingsScannerViewModel,
    navigator: Navigator,
    onRequestBottomSheet: (SettingsScannerActionHandler, SettingsScannerScreenEvent.BottomSheet) -> Unit,
) = remember {
    // remember has no keys, so this block runs only on first composition, and arguments passed on
    // later recompositions are not picked up by the kept handler.
    SettingsScannerActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
        onRequestBottomSheet = onRequestBottomSheet
    )
}
