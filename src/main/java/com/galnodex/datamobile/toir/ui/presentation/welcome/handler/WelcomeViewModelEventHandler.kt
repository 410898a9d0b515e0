/*
 * Turns welcome-screen view-model events into screen actions, notification events or direct
 * updates of a shared WelcomeScreenState. handle picks a branch for each event type. Page
 * navigation, sign-in navigation and language changes each map to one screen action. License-check
 * results are written into the state. Cloud registration, trial activation and sign-in pass their
 * in-process, failed and success stages on as matching notifications. The caller supplies both
 * suspend callbacks on every call, so the handler keeps nothing but the screen state it was built
 * with.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction.OpenSignInActivity
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction.RequestActivityChangeLanguage
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction.RequestNextPage
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction.ShowNextPage
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction.ShowPreviousPage
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenEvent.Notification
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenState
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.LanguageChanged
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.License.ActivateTrial
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.License.CheckPromoLicense
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.License.NeedShowPage
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.License.RegisterInCloud
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.License.SignInCloud
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.Navigation.NavigateToSignIn
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.PageNavigation.NextPage
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel.Event.PageNavigation.PrevPage

/**
 * Holds the screen state that only NeedShowPage and CheckPromoLicense events change; every other
 * event reaches the outside only through the callbacks passed to handle.
 */
class WelcomeViewModelEventHandler(
    private val screenState: WelcomeScreenState
) {
    /**
     * Each call suspends until the callback it picked returns. Most branches call one callback
     * once, NeedShowPage and CheckPromoLicense write into screenState instead, and a SignInCloud
     * success calls both callbacks in turn.
     */
    suspend fun handle(
        event: Event,
        onScreenAction: suspend (WelcomeScreenAction) -> Unit,
        onNotificationEvent: suspend (Notification) -> Unit
    ) {
        when (event) {
            is NavigateToSignIn -> onScreenAction(OpenSignInActivity)
            is NextPage -> onScreenAction(ShowNextPage)
            is PrevPage -> onScreenAction(ShowPreviousPage)
            is LanguageChanged -> onScreenAction(RequestActivityChangeLanguage)
            is NeedShowPage -> screenState.applyShowLicensePage(event.isShowLicensePage)
            is CheckPromoLicense -> handleCheckPromoLicenseEvents(event, screenState)
            is RegisterInCloud -> handleRegistrationCloudAccountEvent(event, onNotificationEvent)
            is ActivateTrial -> handleActivateTrialCloudAccountEvents(event, onNotificationEvent)
            is SignInCloud -> handleSignInCloudAccountEvents(
                event,
                onScreenAction,
                onNotificationEvent
            )
        }
    }

    /**
     * InProcess leaves the state as it is, so an earlier result stays in place until a Failed or
     * Success arrives. Failed records false, so a failed check looks the same as having no promo
     * license.
     */
    private fun handleCheckPromoLicenseEvents(
        event: CheckPromoLicense,
        screenState: WelcomeScreenState
    ) {
        when (event) {
            is CheckPromoLicense.InProcess -> {}
            is CheckPromoLicense.Failed -> screenState.applyHasPromoLicense(false)
            is CheckPromoLicense.Success -> screenState.applyHasPromoLicense(event.hasPromoLicense)
        }
    }


    /**
     * Each registration stage maps to the Notification of the same name, and only Failed carries a
     * payload, the failure from the event.
     */
    private suspend fun handleRegistrationCloudAccountEvent(
        event: RegisterInCloud,
        notificationEvent: suspend (Notification) -> Unit
    ) {
        when (event) {
            is RegisterInCloud.InProcess -> notificationEvent(Notification.RegisterInCloud.InProcess)
            is RegisterInCloud.Failed -> {
                notificationEvent(Notification.RegisterInCloud.Failed(event.failure))
            }

            is RegisterInCloud.Success -> {
                notificationEvent(Notification.RegisterInCloud.Success)
            }
        }
    }

    /**
     * Follows the same stage-to-notification mapping as registration, except that Success also
     * passes event.result on to the notification.
     */
    private suspend fun handleActivateTrialCloudAccountEvents(
        event: ActivateTrial,
        notificationEvent: suspend (Notification) -> Unit
    ) {
        when (event) {
            is ActivateTrial.InProcess -> notificationEvent(Notification.ActivateTrial.InProcess)
            is ActivateTrial.Failed -> notificationEvent(
                Notification.ActivateTrial.Failed(
                    event.failure
                )
            )

            is ActivateTrial.Success -> notificationEvent(
                Notification.ActivateTrial.Success(
                    event.result
                )
            )
        }
    }

    private suspend fun handleSignInCloudAccountEvents(
        event: SignInCloud,
        onScreenAction: suspend (WelcomeScreenAction) -> Unit,
        notificationEvent: suspend (Notification) -> Unit
    ) {
        when (event) {
            is SignInCloud.InProcess -> notificationEvent(Notification.SignInCloud.InProcess)

            is SignInCloud.Failed -> notificationEvent(
                Notification.SignInCloud.Failed(
                    failure = event.failure
                )
            )

            is SignInCloud.Success -> {
                // The next-page request runs and returns before the success notification is sent,
                // because both calls suspend one after the other in this order.
                onScreenAction(RequestNextPage)
                notificationEvent(Notification.SignInCloud.Success)
            }
        }
    }
}

@Composable
fun rememberWelcomeViewModelEventHandler(screenState: WelcomeScreenState): WelcomeViewModelEventHandler {
    // remember with no keys keeps the first handler it built. A different screenState passed on a
    // later recomposition is therefore ignored, and the handler keeps updating the original state
    // object.
    return remember { WelcomeViewModelEventHandler(screenState) }
}
