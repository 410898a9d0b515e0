/*
 * Suspend lambda object that only hides the license screen's bottom sheet when invoked.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

internal class CommitDemoHideAction(
    private val handler: LicenseScreenBottomSheetHandler,
) : suspend () -> Unit {
    override suspend fun invoke() {
        handler.bottomSheetState.hide()
    }
}
