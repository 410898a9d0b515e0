/*
 * Hides the bottom sheet, then requests binding a cloud license with the stored certificate.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

class RequestBindLicenseAfterActivateAction(
    private val handler: LicenseScreenBottomSheetHandler,
    private val actionHandler: LicenseActionHandler,
    private val certificate: String,
) {

    /**
     * A suspend function: the caller supplies the coroutine, and the bind is sent only after
     * hide() returns.
     */
    suspend operator fun invoke() {
        handler.apply {
            bottomSheetState.hide()
            actionHandler.handle(LicenseScreenAction.BindCloudLicense(certificate))
        }
    }
}
