/*
 * Builds the bottom-sheet handler once per composition from resources, sheet state and a coroutine
 * scope. Since remember has no keys, arguments passed on later recompositions are ignored and the
 * first ones stay in use.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberSettingsDbScreenBottomSheetHandler(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
): SettingsDbScreenBottomSheetHandler {
    return remember {
        SettingsDbScreenBottomSheetHandler(
            resourcesProvider = resourcesProvider,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
        )
    }
}
