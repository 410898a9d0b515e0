/*
 * Composable factory that builds one SettingsCategoryActionHandler for the settings category
 * screen and keeps it across recompositions. It wires the handler to the view model, the
 * navigator, the screen component, the activity and the bottom-sheet callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModel

/**
 * remember has no keys, so the handler keeps the arguments from the first composition. Later
 * changes, including a new onRequestBottomSheet lambda, are not picked up while this call stays in
 * composition.
 */
@Composable
fun rememberSettingsCategoryActionHandler(
    viewModel: SettingsCategoryViewModel,
    screenComponent: SettingsCategoryScreenComponent,
    navigator: Navigator,
    activity: AppActivity,
    onRequestBottomSheet: (
        handler: SettingsCategoryActionHandler,
        request: SettingsCategoryScreenEvent.BottomSheet
    ) -> Unit,
) = remember {
    SettingsCategoryActionHandler(
        viewModel = viewModel,
        navigator = navigator,
        screenComponent = screenComponent,
        activity = activity,
        onRequestBottomSheet = onRequestBottomSheet,
    )
}
