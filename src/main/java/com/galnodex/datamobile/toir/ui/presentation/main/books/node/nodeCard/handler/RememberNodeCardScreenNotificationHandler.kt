/*
 * Builds a NodeCardScreenNotificationHandler from composition locals and keeps it across
 * recompositions.
 */
@file:JvmName("NodeCardScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.component.theme.LocalResources

/**
 * remember has no keys, so a later change in bus or provider does not replace the handler built
 * first.
 */
@Composable
fun rememberNodeCardScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
) = remember {
    NodeCardScreenNotificationHandler(
        notificationBus = bus,
        resourcesProvider = provider
    )
}
