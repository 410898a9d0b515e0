/*
 * Turns each SettingsDbViewModel.Event into calls to the two suspend callbacks the caller passes
 * in: progress, error and finish notifications, plus a LogoutUser screen action. The one piece of
 * shared state is screenState. Path events write its fileOutPath, and a later Export.Success reads
 * it back. For an export notification to carry the path, the Path event must therefore be handled
 * before Export.Success. The callbacks are awaited one after another, so each handler's calls run
 * in the order written.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenEvent.Notification
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbViewModel

/**
 * Обработчик событий [SettingsDbViewModel] для [SettingsDbScreen].
 *
 * @property screenState - состояние [SettingsDbScreen].
 *
 */
class SettingsDbViewModelEventHandler(private val screenState: SettingsDbScreenState) {

    /**
     * Обработчик событий для [SettingsDbScreen].
     */
    suspend fun handle(
        event: SettingsDbViewModel.Event,
        onScreenAction: suspend (SettingsDbScreenAction) -> Unit,
        onNotificationEvent: suspend (SettingsDbScreenEvent.Notification) -> Unit,
    ) {
        // Dispatches on the event's family. Only the Clear and Import branches get onScreenAction,
        // so an export result can never cause a logout. A Path event sends no notification; it
        // only changes screenState.
        when (event) {
            is SettingsDbViewModel.Event.Clear -> handleClearEvent(event, onScreenAction, onNotificationEvent)
            is SettingsDbViewModel.Event.Import -> handleImportEvent(event, onScreenAction, onNotificationEvent)
            is SettingsDbViewModel.Event.Export -> handleExportEvent(event, onNotificationEvent)
            is SettingsDbViewModel.Event.Path -> {
                // Drops the first 20 characters and stores the rest, so a 25-character path keeps
                // only its last 5. A path shorter than 20 characters is stored whole.
                val path = event.fileOutPath
                screenState.updateFileOutPath(
                    if (path.length < 20) path else path.removeRange(0, 20)
                )
            }
        }
    }

    /** Обработчик события [SettingsDbViewModel.Event.Clear] */
    private suspend fun handleClearEvent(
        event: SettingsDbViewModel.Event.Clear,
        onScreenAction: suspend (SettingsDbScreenAction) -> Unit,
        onNotificationEvent: suspend (SettingsDbScreenEvent.Notification) -> Unit,
    ) {
        // Each Clear state maps one-to-one to a Clear notification, and Error passes its failure
        // on unchanged.
        when (event) {
            is SettingsDbViewModel.Event.Clear.InProcess -> onNotificationEvent(Notification.Clear.InProcess)
            is SettingsDbViewModel.Event.Clear.Error -> onNotificationEvent(Notification.Clear.Error(event.failure))
            is SettingsDbViewModel.Event.Clear.Success -> {
                // The Finished notification is awaited before the logout action is invoked, so it
                // is sent before the screen is asked to log out.
                onNotificationEvent(Notification.Clear.Finished)
                // Logout happens only when the clear also removed the user, and Finished is sent
                // either way.
                if (event.isUserWasCleared) onScreenAction(SettingsDbScreenAction.LogoutUser)
            }
        }
    }

    /** Обработчик события [SettingsDbViewModel.Event.Import] */
    private suspend fun handleImportEvent(
        event: SettingsDbViewModel.Event.Import,
        onScreenAction: suspend (SettingsDbScreenAction) -> Unit,
        onNotificationEvent: suspend (SettingsDbScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SettingsDbViewModel.Event.Import.InProcess -> onNotificationEvent(Notification.Import.InProcess)
            is SettingsDbViewModel.Event.Import.Error -> onNotificationEvent(Notification.Import.Error(event.failure))
            is SettingsDbViewModel.Event.Import.Success -> {
                // Unlike Clear, a successful import always leads to LogoutUser, with no flag to
                // check.
                onNotificationEvent(Notification.Import.Finished)
                onScreenAction(SettingsDbScreenAction.LogoutUser)
            }
        }
    }

    /** Обработчик события [SettingsDbViewModel.Event.Export] */
    private suspend fun handleExportEvent(
        event: SettingsDbViewModel.Event.Export,
        onNotificationEvent: suspend (SettingsDbScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SettingsDbViewModel.Event.Export.InProcess -> onNotificationEvent(Notification.Export.InProcess)
            is SettingsDbViewModel.Event.Export.Error -> onNotificationEvent(Notification.Export.Error(event.failure))
            is SettingsDbViewModel.Event.Export.Success -> {
                // Uses the fileOutPath stored by the Path branch, already shortened there. When it
                // is null, Finished gets an empty string.
                onNotificationEvent(Notification.Export.Finished(screenState.fileOutPath ?: ""))
            }
        }
    }
}
