/*
 * Gives sign-in composables a remembered SignInNotificationEventHandler built from the
 * notification bus, resources and shared bottom-sheet state. By default these come from the
 * composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus

@Composable
fun rememberSignInNotificationEventHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current
): SignInNotificationEventHandler {
    // Without remember keys, the first bus, provider and sheet state stay in use even if later
    // calls pass different ones.
    return remember {
        SignInNotificationEventHandler(
            notificationBus = bus,
            resourcesProvider = provider,
            bottomSheetState = state
        )
    }
}
