/*
 * Creates a SettingsScannerScreenBottomSheetHandler bound to the given resources provider, sheet
 * state and coroutine scope, and keeps it across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun rememberSettingsScannerScreenBottomSheetHandler(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope
) = remember {
    // With no keys given to remember, a new sheet state or scope passed on a later recomposition
    // leaves the first handler in place.
    SettingsScannerScreenBottomSheetHandler(
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope
    )
}
