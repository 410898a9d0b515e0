/*
 * Keeps one notification handler per composition; remember has no keys, so a later notificationBus
 * argument does not replace the first.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.NotificationBus

@Composable
fun rememberMediaPagerScreenNotificationHandler(notificationBus: NotificationBus): MediaPagerScreenNotificationHandler {
    return remember {
        MediaPagerScreenNotificationHandler(notificationBus)
    }
}
