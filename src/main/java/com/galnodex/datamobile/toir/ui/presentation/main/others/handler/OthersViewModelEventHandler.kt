/*
 * Copies the view model's results into the screen state. On DataLoaded, the event's load and
 * unload permissions, settings visibility and username are each written to OthersScreenState, and
 * the screen is drawn from that state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.handler

import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersViewModel

// -------------------- EVENT HANDLER --------------------
class OthersViewModelEventHandler(
    private val screenState: OthersScreenState,
) {
    suspend fun handle(event: OthersViewModel.Event) {
        when (event) {
            is OthersViewModel.Event.DataLoaded -> {
                screenState.updateAllowUnloadData(event.isAllowUnloadData)
                screenState.updateAllowLoadData(event.isAllowLoadData)
                screenState.updateSettingsVisible(event.isSettingsVisible)
                screenState.updateUsername(event.username)
            }
        }
    }
}
