/*
 * Fans app-wide notifications out to collectors through four shared flows, and drives one progress
 * dialog that is registered at runtime. Each showError overload and showSnackbar suspends until
 * its flow's current subscribers take the value, since these flows have no buffer. Progress calls
 * act on the dialog state passed to setupProgressFlow and quietly do nothing until it has been
 * called.
 */
package com.galnodex.datamobile.toir.core.bus

import com.galnodex.component.ui.element.dialog.progress.AppProgressDialogState
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureResult
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Default implementation of [NotificationBus] for managing notifications, progress, and exceptions.
 */
class NotificationBusImpl: NotificationBus {

    /**
     * Null until setupProgressFlow runs; a later call replaces the dialog registered earlier.
     */
    private var progressDialogState: AppProgressDialogState? = null

    /**
     * With no replay, values emitted while nobody collects are dropped.
     */
    private val _snackbarFlow = MutableSharedFlow<SnackbarParams>()
    override val snackbarFlow = _snackbarFlow.asSharedFlow()

    private val _failureResultFlow = MutableSharedFlow<FailureResult>()
    override val failureResultFlow = _failureResultFlow.asSharedFlow()

    private val _failureFlow = MutableSharedFlow<Failure>()
    override val failureFlow = _failureFlow.asSharedFlow()

    private val _exceptionFlow = MutableSharedFlow<Throwable>()
    override val exceptionFlow = _exceptionFlow.asSharedFlow()

    override suspend fun showSnackbar(params: SnackbarParams) {
        _snackbarFlow.emit(params)
    }

    override suspend fun showError(failureResult: FailureResult) {
        _failureResultFlow.emit(failureResult)
    }

    override suspend fun showError(failure: Failure) {
        _failureFlow.emit(failure)
    }

    override suspend fun showError(exception: Throwable) {
        _exceptionFlow.emit(exception)
    }

    /**
     * Maps the four ProgressParams fields onto the dialog content one to one.
     */
    override suspend fun showProgress(params: ProgressParams) {
        progressDialogState?.show(
            AppProgressDialogState.Content(
                title = params.title,
                text = params.text,
                action = params.action,
                progress = params.progress
            )
        )
    }

    override suspend fun hideProgress() {
        progressDialogState?.hide()
    }

    override suspend fun setupProgressFlow(dialogState: AppProgressDialogState) {
        progressDialogState = dialogState
    }

    override suspend fun isProgressVisible(): Boolean {
        // Reports false, not null, when no dialog is registered.
        return progressDialogState?.isVisible() == true
    }
}
