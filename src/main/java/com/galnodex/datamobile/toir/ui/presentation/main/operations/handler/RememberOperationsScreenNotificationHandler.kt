/*
 * Keeps one OperationsScreenNotificationHandler per composition, built from the first notification
 * bus and resources provider passed. Since remember has no keys, later arguments never replace it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

@Composable
fun rememberOperationsScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider
): OperationsScreenNotificationHandler = remember {
    OperationsScreenNotificationHandler(
        notificationBus = notificationBus,
        resourcesProvider = resourcesProvider
    )
}
