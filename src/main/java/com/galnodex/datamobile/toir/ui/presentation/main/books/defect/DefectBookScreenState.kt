/*
 * Declares the defect book screen state, which receives view-model events and may send
 * notifications through a suspend callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.defect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class DefectBookScreenState: BaseScreenState() {
    sealed class NotificationEvent

    abstract suspend fun handleEvent(
            event: DefectBookViewModel.Event,
            notificationEvent: suspend (NotificationEvent) -> Unit,
    )
}

/**
 * remember keeps one instance across recompositions, so the state is not rebuilt on each redraw.
 */
@Composable
fun rememberDefectBookScreenState(): DefectBookScreenState =
        remember { DefectBookScreenStateImpl() }
