/*
 * Handles a submitted certificate: a non-null value is passed on for activation, then certificate
 * input mode is switched off.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

class CertificateInputSubmitAction(
    private val handler: LicenseScreenBottomSheetHandler,
    private val actionHandler: LicenseActionHandler,
) : ((String?) -> Unit) {

    override fun invoke(cert: String?) {
        cert?.let {
            actionHandler.handle(LicenseScreenAction.ActivateCertificate(it))
        }
        // Runs even for null, so dismissing without a value also closes input.
        handler.screenState.setIsCertificateInput(false)
    }
}
