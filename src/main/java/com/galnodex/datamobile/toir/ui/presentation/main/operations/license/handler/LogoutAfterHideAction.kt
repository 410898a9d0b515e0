/*
 * Suspend callback that hides the bottom sheet and, only once hide() returns, asks the action
 * handler to log out.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

internal class LogoutAfterHideAction(
    private val handler: LicenseScreenBottomSheetHandler,
    private val actionHandler: LicenseActionHandler,
) : suspend () -> Unit {
    override suspend fun invoke() {
        handler.bottomSheetState.hide()
        actionHandler.handle(LicenseScreenAction.Logout)
    }
}
