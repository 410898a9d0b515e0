/*
 * Implements the measure book screen state; handleEvent sends every event to a branch that does
 * nothing, so it never calls the notification callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.measure

class MeasureBookScreenStateImpl : MeasureBookScreenState() {

    override suspend fun handleEvent(
        event: MeasureBookViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            else -> {}
        }
    }
}
