/*
 * Shows the others screen's bottom sheets on one shared AppBottomSheetState. handle picks the
 * sheet by the event's type. The about sheet gets callbacks that pass actions back to the
 * OthersActionHandler, so its changelog button goes back through onRequestBottomSheet before it
 * reaches showChangelog. Every path suspends, so calls must run inside a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.handler

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.ui.base.view.showChangelogBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.others.about.getAboutAppBottomSheet

/**
 * Works with bottom sheets in otherScreen.
 */
class OthersScreenBottomSheetHandler(
    private val bottomSheetState: AppBottomSheetState,
) {

    /**
     * Each early return stops after one sheet is shown; an event of any other type does nothing.
     */
    suspend fun handle(event: OthersScreenEvent.BottomSheet, actionHandler: OthersActionHandler) {
        if (event is OthersScreenEvent.BottomSheet.ShowChangelog) {
            showChangelog()
            return
        }
        if (event is OthersScreenEvent.BottomSheet.ShowAboutApp) {
            showAboutBottomSheet(actionHandler)
            return
        }
    }

    /**
     * The lambdas capture actionHandler, so clicks inside the sheet are handled like screen
     * actions.
     */
    private suspend fun showAboutBottomSheet(actionHandler: OthersActionHandler) {
        bottomSheetState.show(
            getAboutAppBottomSheet(
                onShowChangelogClicked = { actionHandler.handle(OthersScreenAction.OpenChangelog) },
                onOpenApplicationsStoreClicked = { actionHandler.handle(OthersScreenAction.OpenApplicationsStore) },
            )
        )
    }

    private suspend fun showChangelog() {
        showChangelogBottomSheet(bottomSheetState)
    }
}
