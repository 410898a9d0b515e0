/*
 * Preview composable that renders the search-RFID screen content from a new screen state whose
 * initial content state is EMPTY.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

@Composable
fun PreviewHelper.PreviewHelperData.SearchRfidScreenEmptyPreview() {

    SearchRfidScreenContent(
        screenState = SearchRfidScreenStateImpl(
            initialState = SearchRfidScreenState.ContentState.EMPTY
        )
    )
}
