/*
 * Turns SplashViewModel events into one of three effects. Completion events become navigation
 * actions passed to the onScreenAction callback. Loading events become localized progress text
 * written into the shared SplashScreenState. An init failure becomes a notification passed to
 * onNotificationEvent. The caller gives both suspend callbacks on each handle call, so the handler
 * itself holds only the screen state and the resources provider. Message strings are read through
 * the provider each time a loading event arrives.
 */
package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenAction
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenState
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashViewModel

/**
 * Обработчик событий [SplashViewModel].
 */
class SplashViewModelEventHandler(
    private val screenState: SplashScreenState,
    private val resourcesProvider: ResourcesProvider,
) {
    /** Обработчик событий [SplashViewModel] */
    suspend fun handle(
        event: SplashViewModel.Event,
        onScreenAction: suspend (SplashScreenAction) -> Unit,
        onNotificationEvent: suspend (SplashScreenEvent.Notification) -> Unit,
    ) {
        // Welcome page versus full application is chosen only by which Completion subtype arrives.
        // Each loading stage maps to exactly one string resource. InitFailed passes its failure
        // object into the notification as is.
        when (event) {
            is SplashViewModel.Event.Completion.StartWelcomePage ->
                onScreenAction(SplashScreenAction.OpenWelcomePage)

            is SplashViewModel.Event.Completion.StartApp ->
                onScreenAction(SplashScreenAction.OpenApplication)

            is SplashViewModel.Event.Loading.StartInit ->
                screenState.updateStateMessage(resourcesProvider.getString(R.string.state_app_init_message))

            is SplashViewModel.Event.Loading.SystemBackup ->
                screenState.updateStateMessage(resourcesProvider.getString(R.string.state_app_init_system_backup))

            is SplashViewModel.Event.Loading.PhotoMigration ->
                screenState.updateStateMessage(resourcesProvider.getString(R.string.state_app_init_photo_migration))

            is SplashViewModel.Event.Loading.LoadSuccess ->
                screenState.updateStateMessage(resourcesProvider.getString(R.string.state_app_init_success))

            is SplashViewModel.Event.Loading.VerifyLocalRepository ->
                screenState.updateStateMessage(resourcesProvider.getString(R.string.state_app_init_verify_dirs))

            is SplashViewModel.EventException.InitFailed ->
                onNotificationEvent(SplashScreenEvent.Notification.Failed(event.failure))

            // These two cases are compared by equality rather than by type. They trigger no
            // callback and no state update, so whatever message was already shown stays on screen.
            SplashViewModel.Event.CheckLicense.InProcess,
            SplashViewModel.Event.Loading.Common -> { /* NO_OP */
            }
        }
    }
}
