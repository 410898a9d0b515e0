package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.localBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * remember has no keys: the handler keeps the provider, state and scope of the first composition
 * and ignores any passed in later.
 */
@Composable
fun rememberSelectUnitScreenBottomSheetHandler(
    provider: ResourcesProvider = localResources.current,
    state: AppBottomSheetState = localBottomSheetState.current,
    coroutineScope: CoroutineScope
) = remember {
    SelectUnitScreenBottomSheetHandler(provider, state, coroutineScope)
}
