/*
 * Provides a composable that builds a UnitCardScreenNotificationHandler from the ambient
 * notification bus and resources provider and keeps it across recompositions.
 */
@file:JvmName("UnitCardScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.component.theme.LocalResources

/**
 * remember has no keys, so the handler keeps the bus and provider from the first composition even
 * if the defaults change later.
 */
@Composable
fun rememberUnitCardScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
) = remember { UnitCardScreenNotificationHandler(bus, provider) }
