package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.localNotificationBus

/**
 * Built once and kept across recompositions. A different bus or provider passed later is ignored
 * because remember has no keys.
 */
@Composable
fun rememberRegisterDefectScreenNotificationHandler(
    bus: NotificationBus = localNotificationBus.current,
    provider: ResourcesProvider = localResources.current,
) = remember {
    RegisterDefectScreenNotificationHandler(
        bus = bus,
        provider = provider,
    )
}
