/*
 * Implements the defect book screen state with an empty event handler: events arrive, are ignored,
 * and the notification callback is never called.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.defect

class DefectBookScreenStateImpl: DefectBookScreenState() {
    // --- HANDLE EVENT ---
    override suspend fun handleEvent(
        event: DefectBookViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit,
    ) {
        /* Nothing to do here */
    }
}
