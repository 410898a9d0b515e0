/*
 * Builds a RootMainScreenNotificationHandler in composition, taking its bus and resources from the
 * enclosing composition locals by default.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.component.theme.LocalResources

/**
 * Because remember has no keys, the first bus and provider are kept even if later arguments
 * differ.
 */
@Composable
fun rememberRootMainScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
): RootMainScreenNotificationHandler =
    remember {
        RootMainScreenNotificationHandler(
            notificationBus = bus,
            resourcesProvider = provider,
        )
    }
