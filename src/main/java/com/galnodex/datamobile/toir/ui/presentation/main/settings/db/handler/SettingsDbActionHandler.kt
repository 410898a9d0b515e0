/*
 * Turns each user action on the database settings screen into one of three effects: a call on
 * SettingsDbViewModel, a logout event on the activity-wide bus, or a request to show a bottom
 * sheet. Confirmation and selection actions only open sheets. Export, import and clear run only
 * when ExportDb, ImportDb or ClearDbElements arrive. The handler keeps no state of its own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbViewModel

class SettingsDbActionHandler(
    private val viewModel: SettingsDbViewModel,
    private val activityEventBus: ActivityEventBus,
    private val onRequestBottomSheet: (actionHandler: SettingsDbActionHandler, bottomSheet: SettingsDbScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<SettingsDbScreenAction> {
    override fun handle(action: SettingsDbScreenAction) {
        when (action) {
            SettingsDbScreenAction.InitFileOutPath -> {
                viewModel.initFileOutPath()
            }

            // Logout is not handled here or in the view model; it is sent to the activity through
            // the shared event bus.
            SettingsDbScreenAction.LogoutUser -> {
                activityEventBus.sendEvent(ActivityEvent.LogoutUser)
            }

            SettingsDbScreenAction.SelectDbElementsToClear -> {
                // The handler passes itself along, so whoever shows the sheet can send the
                // resulting action back into this same handler.
                onRequestBottomSheet(
                    this,
                    SettingsDbScreenEvent.BottomSheet.SelectElementsToClear
                )
            }

            SettingsDbScreenAction.ShowConfirmExportDb -> {
                onRequestBottomSheet(
                    this,
                    SettingsDbScreenEvent.BottomSheet.ShowConfirmExportDb
                )
            }

            SettingsDbScreenAction.ShowConfirmImportDb -> {
                onRequestBottomSheet(
                    this,
                    SettingsDbScreenEvent.BottomSheet.ShowConfirmImportDb
                )
            }

            SettingsDbScreenAction.ExportDb -> {
                viewModel.exportDatabase()
            }

            SettingsDbScreenAction.ImportDb -> {
                viewModel.importDatabase()
            }

            is SettingsDbScreenAction.ClearDbElements -> {
                // The chosen elements go to the view model unchanged, and an empty list is
                // forwarded too, since nothing here checks it.
                viewModel.clearDatabase(action.elements)
            }
        }
    }
}
