/*
 * Confirms leaving the cloud: it hides the bottom sheet, then sends the cloud logout action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

import kotlinx.coroutines.launch

class ConfirmExitCloudLogoutAction(
    private val handler: LicenseScreenBottomSheetHandler,
    private val actionHandler: LicenseActionHandler,
) : (() -> Unit) {

    override fun invoke() {
        handler.apply {
            coroutineScope.launch {
                // Sent only after hide() returns in the same coroutine, so the sheet is gone
                // before logout starts.
                bottomSheetState.hide()
                actionHandler.handle(LicenseScreenAction.LogoutFromCloud)
            }
        }
    }
}
