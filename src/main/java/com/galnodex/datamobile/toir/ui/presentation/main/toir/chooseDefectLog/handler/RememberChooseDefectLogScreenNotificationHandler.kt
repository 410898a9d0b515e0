/*
 * Provides a ChooseDefectLogScreenNotificationHandler that is kept across recompositions and by
 * default uses the NotificationBus and ResourcesProvider from composition locals.
 */
@file:JvmName("ChooseDefectLogScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.component.theme.LocalResources

/**
 * remember has no keys, so the bus and provider captured on first composition stay in use even if
 * the arguments change.
 */
@Composable
internal fun rememberChooseDefectLogScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
) = remember { ChooseDefectLogScreenNotificationHandler(bus, provider) }
