package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import kotlinx.coroutines.launch

class ConfirmDeleteCloudAction(
    private val handler: LicenseScreenBottomSheetHandler,
) : (() -> Unit) {

    override fun invoke() {
        handler.apply {
            // hide() suspends, so it is launched in the handler's coroutine scope.
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    }
}
