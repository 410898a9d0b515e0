/*
 * Calls clearSearchLogic when this composable leaves composition, or when a different view model
 * is passed in, because the effect is keyed on it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
internal fun SearchRfidClearSearchOnDispose(
    viewModel: SearchRfidViewModel
) {
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.clearSearchLogic()
        }
    }
}
