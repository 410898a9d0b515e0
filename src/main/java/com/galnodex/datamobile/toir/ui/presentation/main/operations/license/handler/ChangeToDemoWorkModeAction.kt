/*
 * Hides the license bottom sheet, then requests a switch to the Demo work mode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

internal class ChangeToDemoWorkModeAction(
    private val handler: LicenseScreenBottomSheetHandler,
    private val actionHandler: LicenseActionHandler,
) {
    internal suspend fun invoke() {
        handler.bottomSheetState.hide()
        // Sent only after hide() returns, so the mode change follows the sheet closing.
        actionHandler.handle(LicenseScreenAction.ChangeWorkMode(LicenseWorkMode.Demo))
    }
}
