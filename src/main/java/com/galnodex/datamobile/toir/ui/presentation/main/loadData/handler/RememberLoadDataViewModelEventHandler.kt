/*
 * Keeps one event handler per composition. `remember` has no keys, so a new `screenState` passed
 * on recomposition is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState

@Composable
fun rememberLoadDataViewModelEventHandler(
    screenState: LoadDataScreenState
): LoadDataViewModelEventHandler {
    return remember { LoadDataViewModelEventHandler(screenState) }
}
