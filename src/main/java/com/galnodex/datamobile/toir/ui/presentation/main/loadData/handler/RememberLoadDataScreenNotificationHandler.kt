/*
 * Creates the notification handler once per composition. `remember` has no keys, so later
 * recompositions keep the first handler even if a different bus or provider is passed.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

@Composable
fun rememberLoadDataScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
): LoadDataScreenNotificationHandler {
    return remember {
        LoadDataScreenNotificationHandler(notificationBus, resourcesProvider)
    }
}
