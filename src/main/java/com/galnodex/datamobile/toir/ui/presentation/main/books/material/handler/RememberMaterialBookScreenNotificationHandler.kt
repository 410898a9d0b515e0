/*
 * Creates the notification handler once per composition position, using by default the
 * NotificationBus and ResourcesProvider from composition locals. Because remember has no keys,
 * later changes to these arguments do not replace the instance.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus

@Composable
fun rememberMaterialBookScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): MaterialBookScreenNotificationHandler = remember {
    MaterialBookScreenNotificationHandler(bus, provider)
}
