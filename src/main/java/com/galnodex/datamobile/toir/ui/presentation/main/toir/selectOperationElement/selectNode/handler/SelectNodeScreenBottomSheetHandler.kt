package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * Remembered object for [SelectNodeScreenBottomSheetHandler]
 */
@Composable
fun rememberSelectNodeScreenBottomSheetHandler(
    screenState: SelectNodeScreenState,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
) = remember {
    // remember has no keys, so this handler keeps the first screenState, provider, bottom sheet
    // state and scope, and ignores new values passed on recomposition.
    SelectNodeScreenBottomSheetHandler(
        screenState = screenState,
        provider = provider,
        bottomSheetState = state,
        coroutineScope = coroutineScope,
    )
}
