/*
 * Creates and remembers the notification handler for the checklist documents screen, with the
 * notification bus and the resources provider defaulting to composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus

@Composable
fun rememberChecklistDocumentsScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): ChecklistDocumentsScreenNotificationHandler {
    // Because remember has no keys, a new bus or provider after the first composition is ignored.
    return remember {
        ChecklistDocumentsScreenNotificationHandler(
            notificationBus = bus,
            resourcesProvider = provider
        )
    }
}
