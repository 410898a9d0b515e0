/*
 * Keeps the sheet's mode, title and message in Compose state and updates them from license-check
 * events and cloud status. IsProcess switches to WAITING. Failed, Success and Cancel return to
 * USUAL: Failed replaces the text using the failure handler, while Success and Cancel forward the
 * matching notification.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.domain.enums.CloudEvent

class LicenseWarningBottomSheetStateImpl(
    private val failureHandler: FailureHandler,
    private val resourcesProvider: ResourcesProvider,
    initialState: LicenseWarningBottomSheetState.State,
    initialTitle: String,
    initialMessage: String,
) : LicenseWarningBottomSheetState() {

    /**
     * These values use mutableStateOf, so composables that read them recompose when they change;
     * the private setters mean only the two handlers below can write them.
     */
    override var state by mutableStateOf(initialState)
        private set
    override var title by mutableStateOf(initialTitle)
        private set
    override var message by mutableStateOf(initialMessage)
        private set

    override suspend fun handleEvent(
        event: LicenseWarningViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit,
    ) {
        when (event) {
            is LicenseWarningViewModel.Event.CheckLicense.IsProcess -> {
                state = State.WAITING
            }

            is LicenseWarningViewModel.Event.CheckLicense.Failed -> {
                // A null title or description in the converted failure becomes an empty string
                // instead of leaving the previous text in place.
                failureHandler.convertToFailureResult(event.failure)
                    .let { failureResult ->
                        title = failureResult.title ?: ""
                        message = failureResult.description ?: ""
                        state = State.USUAL
                    }
            }

            is LicenseWarningViewModel.Event.CheckLicense.Success -> {
                state = State.USUAL
                // The mode is reset to USUAL before the notification is sent.
                notificationEvent(NotificationEvent.CheckLicense.Success)
            }

            is LicenseWarningViewModel.Event.CheckLicense.Cancel -> {
                state = State.USUAL
                notificationEvent(NotificationEvent.CheckLicense.Cancel)
            }

            else -> Unit
        }
    }

    override suspend fun handleCloudState(title: String?, message: String?, cloudState: CloudEvent?) {
        // Each text falls back in order: the explicit argument, then the cloud event's warning
        // text, then the generic license-rejected string. For example, a null title with a null
        // cloudState gives the rejected-title resource.
        this.title =
            title ?: cloudState?.getWarningTitle(resourcesProvider) ?: resourcesProvider.getString(R.string.error_license_rejected_title)

        this.message =
            message ?: cloudState?.getWarningDescription(resourcesProvider) ?: resourcesProvider.getString(R.string.error_license_rejected_description)
    }

}
