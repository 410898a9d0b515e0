/*
 * Creates a SettingsCategoryScreenNotificationHandler once and keeps it across recompositions;
 * remember has no keys, so a different notificationBus or resourcesProvider passed later is not
 * picked up.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

@Composable
fun rememberSettingsCategoryScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
): SettingsCategoryScreenNotificationHandler {
    return remember {
        SettingsCategoryScreenNotificationHandler(notificationBus, resourcesProvider)
    }
}
