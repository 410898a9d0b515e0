package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberSearchRfidScreenState(): SearchRfidScreenState {
    // Without saved data this creates the defaults: EMPTY, not initialized, no books.
    return rememberSaveable(
        saver = SearchRfidScreenStateImpl.saver()
    ) {
        SearchRfidScreenStateImpl()
    }
}
