/*
 * Closes the bottom sheet and does nothing else.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import kotlinx.coroutines.launch

class ConfirmExitCloudAction(
    private val handler: LicenseScreenBottomSheetHandler,
) : (() -> Unit) {

    override fun invoke() {
        handler.apply {
            // hide() is a suspend call, so it runs in the handler's coroutine scope.
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    }
}
