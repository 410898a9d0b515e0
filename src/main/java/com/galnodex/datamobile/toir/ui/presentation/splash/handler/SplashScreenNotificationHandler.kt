/*
 * Forwards Splash notification events to the NotificationBus. The only notification handled is
 * Failed, and its failure is shown as an error.
 */
package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenEvent

/**
 * Обработчик событий оповещений экрана Splash.
 */
internal class SplashScreenNotificationHandler(
    private val notificationBus: NotificationBus
) {

    /**
     * Обработка события оповещения.
     *
     * @param event событие оповещения.
     */
    suspend fun handle(event: SplashScreenEvent.Notification) {
        // The failure object from the Failed event is passed to showError unchanged.
        when (event) {
            is SplashScreenEvent.Notification.Failed -> notificationBus.showError(event.failure)
        }
    }
}
