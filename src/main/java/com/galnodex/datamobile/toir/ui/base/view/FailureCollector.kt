/*
 * Routes each failure from a flow to the supplied onFailure callback, or shows it as an error
 * through NotificationBus after FailureHandler converts it.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler

import kotlinx.coroutines.flow.FlowCollector

internal class FailureCollector(
    private val onFailure: (suspend (Failure) -> Unit)?,
    private val notificationManager: NotificationBus,
    private val failureHandler: FailureHandler
) : FlowCollector<Failure> {

    override suspend fun emit(failure: Failure) {
        // The run branch is reached only when onFailure is null, since invoking a callback yields
        // a non-null Unit.
        onFailure?.invoke(failure) ?: run {
            notificationManager.showError(failureHandler.convertToFailureResult(failure))
        }
    }
}
