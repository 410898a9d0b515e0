/*
 * Draws up to two buttons based on the screen state. One searches units and appears when a unit
 * book exists; the other searches nodes and appears when a node book exists. Each button calls its
 * own callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.datamobile.toir.R

internal class SelectFromDbButtons(
    private val screenState: SearchRfidScreenState,
    private val onSelectFromUnitDbClicked: () -> Unit,
    private val onSelectFromNodeDbClicked: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The two checks are independent, so both buttons, either one or neither may appear; with
        // neither, this composable draws nothing.
        if (screenState.bookExists.unitExists) {
            AppButton(
                text = LocalResources.current.getString(R.string.action_search_rfid_screen_find_in_units),
                onClick = onSelectFromUnitDbClicked
            )
        }
        if (screenState.bookExists.nodeExists) {
            AppButton(
                text = LocalResources.current.getString(R.string.action_search_rfid_screen_find_in_nodes),
                onClick = onSelectFromNodeDbClicked,
            )
        }
    }
}
