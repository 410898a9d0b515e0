/*
 * Creates a SelectMaterialsScreenBottomSheetHandler once per composition position. Resources,
 * bottom sheet state and failure handler come from composition locals unless passed explicitly,
 * while the caller must always supply the coroutine scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Remember new instance of [SelectMaterialsScreenBottomSheetHandler].
 *
 * @param provider Resources provider.
 * @param state Bottom sheet state.
 * @param coroutineScope Coroutine scope.
 * @param handler Failure handler.
 */
@Composable
fun rememberSelectMaterialsScreenBottomSheetHandler(
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
    handler: FailureHandler = LocalFailureHandler.current,
) = remember {
    // Without remember keys the handler is built only on first composition, so a different scope,
    // state or provider passed later never reaches it.
    SelectMaterialsScreenBottomSheetHandler(
        resourcesProvider = provider,
        bottomSheetState = state,
        coroutineScope = coroutineScope,
        failureHandler = handler,
    )
}
