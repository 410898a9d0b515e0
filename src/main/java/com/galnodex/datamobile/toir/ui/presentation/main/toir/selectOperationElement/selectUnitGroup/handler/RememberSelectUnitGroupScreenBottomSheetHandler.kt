package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * Remembers a [SelectUnitGroupScreenBottomSheetHandler] instance tied to the composition.
 *
 * This composable function uses `remember` to ensure that the handler is created only once
 * and reused across recompositions.
 *
 * @param provider The [ResourcesProvider] passed to the handler. Defaults to [LocalResources.current].
 * @param state The [AppBottomSheetState] of the bottom sheet. Defaults to [LocalBottomSheetState.current].
 * @param coroutineScope The [CoroutineScope] to be used for launching coroutines within the handler.
 *
 * @return A remembered instance of [SelectUnitGroupScreenBottomSheetHandler].
 */
@Composable
fun rememberSelectUnitGroupScreenBottomSheetHandler(
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope
): SelectUnitGroupScreenBottomSheetHandler {
    // remember has no keys, so the handler is built once with the provider, state and scope from
    // the first composition. Values passed on later recompositions are not picked up.
    return remember {
        SelectUnitGroupScreenBottomSheetHandler(
            resourcesProvider = provider,
            bottomSheetState = state,
            coroutineScope = coroutineScope
        )
    }
}
