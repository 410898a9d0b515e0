/*
 * Sends the open-camera-scanner action to the license action handler and does not touch the bottom
 * sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

class OpenCameraScannerAction(
    private val actionHandler: LicenseActionHandler,
) : (() -> Unit) {

    override fun invoke() {
        actionHandler.handle(LicenseScreenAction.OpenCameraScanner)
    }
}
