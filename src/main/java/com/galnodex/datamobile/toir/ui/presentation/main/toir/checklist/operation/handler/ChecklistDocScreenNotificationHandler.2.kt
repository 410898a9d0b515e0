package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.localNotificationBus

/**
 * Remembered without keys, so the handler keeps the first isEnabled, bus and provider; later
 * values passed here are ignored.
 */
@Composable
fun rememberChecklistDocScreenNotificationHandler(
    isEnabled: Boolean,
    bus: NotificationBus = localNotificationBus.current,
    provider: ResourcesProvider = localResources.current,
) = remember { ChecklistDocScreenNotificationHandler(bus, provider, isEnabled) }
