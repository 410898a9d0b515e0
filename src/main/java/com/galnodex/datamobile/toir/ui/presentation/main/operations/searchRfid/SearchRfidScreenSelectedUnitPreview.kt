/*
 * Preview composable that renders the search-RFID screen in its CONTENT state with a sample unit
 * already selected. The unit is wrapped in BookElement.UnitBook.Element, since that is the
 * selected-element shape the screen state takes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.data.models.toir.Unit

@Composable
fun PreviewHelper.PreviewHelperData.SearchRfidScreenSelectedUnitPreview() {

    SearchRfidScreenContent(
        screenState = SearchRfidScreenStateImpl(
            initialState = SearchRfidScreenState.ContentState.CONTENT,
            initialSelectedElement = BookElement.UnitBook.Element(
                element = Unit(
                    id = "101",
                    name = "Объект номер 1",
                    groupId = "group_id",
                    classId = "class_id"
                )
            )
        )
    )
}
