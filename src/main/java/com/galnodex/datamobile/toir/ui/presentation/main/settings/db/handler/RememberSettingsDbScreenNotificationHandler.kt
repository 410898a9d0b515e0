@file:JvmName("SettingsDbScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

/**
 * Composable для [SettingsDbScreenNotificationHandler]
 */
@Composable
fun rememberSettingsDbScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider
) = remember { SettingsDbScreenNotificationHandler(notificationBus, resourcesProvider) }
