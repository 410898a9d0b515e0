/*
 * Creates a SettingsExchangeScreenNotificationHandler once and keeps it while this call stays in
 * the composition; since remember has no keys, later changes to notificationBus or
 * resourcesProvider are not picked up.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

@Composable
fun rememberSettingsExchangeScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
): SettingsExchangeScreenNotificationHandler {
    return remember {
        SettingsExchangeScreenNotificationHandler(notificationBus, resourcesProvider)
    }
}
