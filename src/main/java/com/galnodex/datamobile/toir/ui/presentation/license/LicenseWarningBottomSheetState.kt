/*
 * Defines the contract for a license warning bottom sheet's state. It exposes a USUAL or WAITING
 * mode plus a title and message, which change in response to view-model check events and cloud
 * status.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class LicenseWarningBottomSheetState() : BaseScreenState() {

    enum class State {
        USUAL,
        WAITING,
    }

    /**
     * Outcomes reported to the caller through the notification callback, as opposed to the
     * view-model events that drive the state.
     */
    sealed class NotificationEvent {
        sealed class CheckLicense : NotificationEvent() {
            data object Success : CheckLicense()
            data object Cancel : CheckLicense()
        }
    }

    abstract val state: State
    abstract val title: String
    abstract val message: String

    /**
     * Maps a view-model event to state changes and may report the outcome through the suspend
     * callback.
     */
    abstract suspend fun handleEvent(
        event: LicenseWarningViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit,
    )
    abstract suspend fun handleCloudState(title: String?, message: String?, cloudState: CloudEvent?)

}
