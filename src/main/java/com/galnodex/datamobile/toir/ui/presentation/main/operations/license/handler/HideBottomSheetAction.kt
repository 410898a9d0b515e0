/*
 * Suspend lambda object that hides the license screen's bottom sheet and does nothing else.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

internal class HideBottomSheetAction(
    private val handler: LicenseScreenBottomSheetHandler,
) : suspend () -> Unit {
    override suspend fun invoke() {
        handler.bottomSheetState.hide()
    }
}
