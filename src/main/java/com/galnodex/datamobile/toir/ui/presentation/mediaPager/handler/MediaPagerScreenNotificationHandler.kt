package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenEvent

/**
 * Class for handling media pager screen notifications [MediaPagerScreenEvent.Notification].
 *
 * @property notificationBus [NotificationBus] instance.
 */
class MediaPagerScreenNotificationHandler(
    private val notificationBus: NotificationBus
) {
    /**
     * Handle notification [event].
     *
     * @param event [MediaPagerScreenEvent.Notification] instance.
     */
    suspend fun handle(event: MediaPagerScreenEvent.Notification) {
        // Failures are passed to the notification bus as errors. This handler leaves the screen
        // state unchanged.
        when (event) {
            is MediaPagerScreenEvent.Notification.Failed -> notificationBus.showError(event.failure)
        }
    }
}
