package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus

/**
 * Created once without keys. A different bus or provider supplied on recomposition is not picked
 * up.
 */
@Composable
fun rememberRepairScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
) = remember { RepairScreenNotificationHandler(bus, provider) }
