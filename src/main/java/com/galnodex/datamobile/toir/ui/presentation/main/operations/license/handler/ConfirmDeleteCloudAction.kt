/*
 * Click callback that hides the bottom sheet, then requests deletion of the cloud user account.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction
import kotlinx.coroutines.launch

internal class ConfirmDeleteCloudAction(
    private val handler: LicenseScreenBottomSheetHandler,
    private val actionHandler: LicenseActionHandler,
) : () -> Unit {
    override fun invoke() {
        // A coroutine is launched in the handler's scope because invoke does not suspend, but
        // hide() does.
        handler.coroutineScope.launch {
            handler.bottomSheetState.hide()
            actionHandler.handle(LicenseScreenAction.DeleteCloudUserAccount)
        }
    }
}
