package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.localNotificationBus

/**
 * remember takes no keys, so the first bus and provider stay in use across recompositions.
 */
@Composable
fun rememberEnterOperateTimeScreenNotificationHandler(
    bus: NotificationBus = localNotificationBus.current,
    provider: ResourcesProvider = localResources.current
): EnterOperateTimeScreenNotificationHandler = remember {
    EnterOperateTimeScreenNotificationHandler(bus, provider)
}
