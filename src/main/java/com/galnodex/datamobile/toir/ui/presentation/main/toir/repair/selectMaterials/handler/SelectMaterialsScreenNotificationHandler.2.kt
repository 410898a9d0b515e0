package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus

@Composable
fun rememberSelectMaterialsScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): SelectMaterialsScreenNotificationHandler {
    // remember has no keys, so the handler is built once per composition and keeps the bus and
    // provider it first received.
    return remember { SelectMaterialsScreenNotificationHandler(bus, provider) }
}
