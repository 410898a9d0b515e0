package com.galnodex.datamobile.toir.core.bus

import com.galnodex.component.ui.element.dialog.progress.AppProgressDialogState
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureResult
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.flow.SharedFlow

/**
 * Interface for managing notifications, progress, and exceptions.
 */
interface NotificationBus {
    /**
     * Flow for showing snackbar messages.
     */
    val snackbarFlow: SharedFlow<SnackbarParams>

    /**
     * Flow for showing failure results.
     */
    val failureResultFlow: SharedFlow<FailureResult>

    /**
     * Flow for showing failure messages.
     */
    val failureFlow: SharedFlow<Failure>

    /**
     * Flow for showing exception messages.
     */
    val exceptionFlow: SharedFlow<Throwable>

    /**
     * Suspend function for showing a snackbar.
     * @param params Snackbar parameters.
     */
    suspend fun showSnackbar(params: SnackbarParams)

    /**
     * Suspend function for showing an error.
     * @param failureResult Failure result containing the error details.
     */
    suspend fun showError(failureResult: FailureResult)

    /**
     * Suspend function for showing a failure.
     * @param failure Failure object containing the error details.
     */
    suspend fun showError(failure: Failure)

    /**
     * Suspend function for showing an exception.
     * @param exception Throwable object containing the exception details.
     */
    suspend fun showError(exception: Throwable)

    /**
     * Suspend function for showing a progress dialog.
     * @param params Progress parameters.
     */
    suspend fun showProgress(params: ProgressParams)

    /**
     * Suspend function for hiding the progress dialog.
     */
    suspend fun hideProgress()

    /**
     * Suspend function for checking if the progress dialog is visible.
     * @return True if the progress dialog is visible, false otherwise.
     */
    suspend fun isProgressVisible(): Boolean

    /**
     * Suspend function for setting up the progress flow.
     * @param dialogState AppProgressDialogState instance.
     */
    suspend fun setupProgressFlow(dialogState: AppProgressDialogState)
}
