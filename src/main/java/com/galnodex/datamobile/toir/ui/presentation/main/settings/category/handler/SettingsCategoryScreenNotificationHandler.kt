/*
 * Turns notification events from the settings category screen into messages on the
 * NotificationBus. Failures go to its error display, and a missing paired Bluetooth device becomes
 * a warning snackbar.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenEvent

class SettingsCategoryScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * This is a suspend function, so it must run in a coroutine. The when covers both Notification
     * subtypes, and the snackbar text is read from string resources each time the event is
     * handled.
     */
    suspend fun handle(event: SettingsCategoryScreenEvent.Notification) {
        when (event) {
            is SettingsCategoryScreenEvent.Notification.Failed -> {
                notificationBus.showError(event.failure)
            }

            is SettingsCategoryScreenEvent.Notification.NoPairedBluetoothDevices -> {
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(resourcesProvider.getString(R.string.notification_settings_no_paired_bluetooth_devices))
                )
            }
        }
    }
}
