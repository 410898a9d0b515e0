/*
 * Composable factory that creates a SettingsCategoryScreenBottomSheetHandler once and remembers
 * it. It hands the handler the screen state, resources provider, screen component, bottom sheet
 * state and coroutine scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * With no remember keys, the handler is built once per composition lifetime and keeps the first
 * screenState, bottomSheetState and coroutineScope it received, so callers need these objects to
 * stay the same.
 */
@Composable
fun rememberSettingsCategoryScreenBottomSheetHandler(
    screenState: SettingsCategoryScreenState,
    resourcesProvider: ResourcesProvider,
    screenComponent: SettingsCategoryScreenComponent,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope
) = remember {
    SettingsCategoryScreenBottomSheetHandler(
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        screenComponent = screenComponent,
        screenState = screenState
    )
}
