/*
 * Composable factory that builds a LoadDataScreenBottomSheetHandler once and keeps it across
 * recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * remember has no keys, so this always returns the instance from first composition. Later changes
 * to any argument do not reach the handler.
 */
@Composable
fun rememberLoadDataScreenBottomSheetHandler(
    screenState: LoadDataScreenState,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    failureHandler: FailureHandler
) = remember {
    LoadDataScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        failureHandler = failureHandler
    )
}
