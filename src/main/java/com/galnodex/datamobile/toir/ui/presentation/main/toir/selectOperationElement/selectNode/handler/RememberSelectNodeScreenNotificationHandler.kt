/*
 * Supplies a SelectNodeScreenNotificationHandler that is created once per composition. By default
 * it takes the notification bus and resources provider from composition locals.
 */
@file:JvmName("SelectNodeScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus

@Composable
fun rememberSelectNodeScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
): SelectNodeScreenNotificationHandler {
    // remember has no keys here, so a bus or provider that changes later does not replace the
    // handler already held.
    return remember { SelectNodeScreenNotificationHandler(bus, provider) }
}
