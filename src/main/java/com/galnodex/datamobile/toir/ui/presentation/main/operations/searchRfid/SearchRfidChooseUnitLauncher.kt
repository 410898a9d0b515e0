/*
 * Returns a remembered callback with no arguments. It hides the bottom sheet and then navigates to
 * the unit-choosing destination built with data(true), in that order, inside one coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SearchRfidChooseUnitLauncher(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    navigator: Navigator
): () -> Unit {
    // The callback is keyed on its three inputs, so the same lambda is reused across
    // recompositions until one of them changes.
    return remember(coroutineScope, bottomSheetState, navigator) {
        {
            coroutineScope.launch {
                bottomSheetState.hide()
                navigator.navigate(AppDestinations.Main.ChooseUnit.data(true))
            }
        }
    }
}
