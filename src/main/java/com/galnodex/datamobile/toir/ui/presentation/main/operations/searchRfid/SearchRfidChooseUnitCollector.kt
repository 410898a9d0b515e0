/*
 * While in composition, listens for results coming back from unit selection. Each non-null result
 * goes to handleChooseUnitResultState along with the saved state and the view model. Null
 * emissions are skipped.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.SavedStateHandle

import com.galnodex.datamobile.toir.navigation.NavigatorResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
internal fun SearchRfidChooseUnitCollector(
    savedState: SavedStateHandle,
    chooseUnitResult: Flow<NavigatorResult.ChooseUnit?>,
    viewModel: SearchRfidViewModel
) {
    // Collection restarts only when savedState or viewModel changes. Passing a different
    // chooseUnitResult flow alone does not restart it, so the first flow keeps being collected.
    LaunchedEffect(savedState, viewModel) {
        chooseUnitResult.onEach { result ->
            result?.let {
                handleChooseUnitResultState(
                    savedState = savedState,
                    chooseUnitResult = result,
                    viewModel = viewModel
                )
            }
        }.collect()
    }
}
