/*
 * Supplies a composable with one WelcomeScreenNotificationHandler built from the given bus and
 * resources provider.
 */
@file:JvmName("WelcomeScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

@Composable
fun rememberWelcomeScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
): WelcomeScreenNotificationHandler {
    // With no remember keys, changed arguments on later recompositions do not rebuild the handler.
    return remember { WelcomeScreenNotificationHandler(notificationBus, resourcesProvider) }
}
