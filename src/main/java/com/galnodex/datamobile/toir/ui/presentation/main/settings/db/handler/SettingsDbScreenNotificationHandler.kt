/*
 * Turns database-settings notification events into calls on a notification bus: progress
 * indicators, success snackbars and error displays. The public handle method picks the operation
 * group (clear, export or import), and a private method per group then picks the stage. Each group
 * follows one pattern: InProcess shows progress with localized text from resourcesProvider, while
 * Finished and Error first hide progress and then show a success snackbar or the failure. A
 * progress indicator opened by InProcess therefore stays up until a later Finished or Error event
 * arrives.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenEvent

/**
 * Класс [SettingsDbScreenNotificationHandler] обрабатывает события для [SettingsDbScreen]
 * из группы [SettingsDbScreenEvent.Notification]
 *
 * @property notificationBus Интерфейс [NotificationBus] для отображения уведомлений.
 * @property resourcesProvider Интерфейс [ResourcesProvider] для получения строковых констант из resources на дисплее.
 */
class SettingsDbScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * Обрабатывает переданное событие.
     *
     * @param event Событие, переданное в виде объекта типа SettingsDbScreenEvent.Notification.
     */
    suspend fun handle(event: SettingsDbScreenEvent.Notification) {
        // Dispatch is by the event's runtime type, and handle suspends until the chosen handler's
        // bus calls return.
        when (event) {
            is SettingsDbScreenEvent.Notification.Clear -> handleClearNotificationEvent(event)
            is SettingsDbScreenEvent.Notification.Export -> handleExportNotificationEvent(event)
            is SettingsDbScreenEvent.Notification.Import -> handleImportNotificationEvent(event)
        }
    }

    /**
     * The clear texts take no format arguments, unlike the export success text.
     */
    private suspend fun handleClearNotificationEvent(event: SettingsDbScreenEvent.Notification.Clear) {
        when (event) {
            is SettingsDbScreenEvent.Notification.Clear.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.dialog_settings_db_clear_process))
                )
            }

            is SettingsDbScreenEvent.Notification.Clear.Finished -> {
                // Progress is hidden before the snackbar so the InProcess indicator does not stay
                // over the result; hideProgress is still called if no InProcess came first.
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_settings_db_clear_success))
                )
            }

            is SettingsDbScreenEvent.Notification.Clear.Error -> {
                notificationBus.hideProgress()
                // The failure object is passed to the bus unchanged, so no localized text is
                // resolved for errors in this class.
                notificationBus.showError(event.failure)
            }
        }
    }

    private suspend fun handleExportNotificationEvent(event: SettingsDbScreenEvent.Notification.Export) {
        when (event) {
            is SettingsDbScreenEvent.Notification.Export.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.dialog_settings_db_export_process))
                )
            }

            is SettingsDbScreenEvent.Notification.Export.Finished -> {
                // Same hide-then-report order as clear, so the export progress is closed before
                // the path is shown.
                notificationBus.hideProgress()
                // The export success text is a format resource, and event.fileOutPath fills its
                // argument so the user sees where the export was written.
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(
                            R.string.notification_settings_db_restore_to_with_data,
                            event.fileOutPath
                        )
                    )
                )
            }

            is SettingsDbScreenEvent.Notification.Export.Error -> {
                // On failure only hideProgress and showError run, so no success snackbar appears.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
        }
    }

    /**
     * Import uses the same three-stage pattern as clear, with its own progress and success
     * strings.
     */
    private suspend fun handleImportNotificationEvent(event: SettingsDbScreenEvent.Notification.Import) {
        when (event) {
            is SettingsDbScreenEvent.Notification.Import.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.dialog_settings_db_import_process))
                )
            }

            is SettingsDbScreenEvent.Notification.Import.Finished -> {
                // Progress is hidden first, as in the other groups, before the import success
                // snackbar.
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_settings_db_import_success))
                )
            }

            is SettingsDbScreenEvent.Notification.Import.Error -> {
                // Error handling matches clear and export: hide progress, then hand the failure to
                // the bus.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
        }
    }

}
