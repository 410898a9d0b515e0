/*
 * Shows each non-null throwable from a flow as a short error snackbar through NotificationBus. Its
 * message is the throwable's message, or the generic error string when that message is null.
 * Unlike FailureResultCollector, it calls showSnackbar directly inside emit.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.material.SnackbarDuration
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.flow.FlowCollector

class ThrowableCollector(
    private val notificationManager: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) : FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) {
        // Null emissions carry no error and show nothing.
        if (value != null) {
            notificationManager.showSnackbar(
                params = SnackbarParams.byError(
                    message = value.message ?: resourcesProvider.getString(R.string.error_something_wrong),
                    duration = SnackbarDuration.Short
                )
            )
        }
    }
}
