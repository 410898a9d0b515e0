/*
 * Shows a warning snackbar, titled with the no-app-for-action string, through the shared
 * notification bus.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams

/**
 * Suspends for as long as the bus's showSnackbar call does; the title is looked up on every call,
 * not cached.
 */
internal suspend fun showNoAppForActionSnackbar(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    /**
     * Показ Snackbar "Нет приложения для действия".
     */
    notificationBus.showSnackbar(
        SnackbarParams.byWarning(
            resourcesProvider.getString(R.string.error_no_app_for_action_title),
        )
    )
}
