/*
 * Declares the measure book screen state, which turns view model events into notification events,
 * and a composable factory that keeps one instance across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.measure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.base.BaseScreenState

@Composable
fun rememberMeasureBookScreenState(): MeasureBookScreenState {
    return remember { MeasureBookScreenStateImpl() }
}

abstract class MeasureBookScreenState : BaseScreenState() {
    sealed class NotificationEvent

    /**
     * Runs for each view model event and sends notifications through the suspending callback.
     */
    abstract suspend fun handleEvent(
        event: MeasureBookViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    )
}
