/*
 * Suspending action that only hides the bottom sheet; the caller provides the coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

class RequestBindLicenseHideSheetAction(
    private val handler: LicenseScreenBottomSheetHandler
) {
    suspend operator fun invoke() {
        handler.apply {
            bottomSheetState.hide()
        }
    }

}
