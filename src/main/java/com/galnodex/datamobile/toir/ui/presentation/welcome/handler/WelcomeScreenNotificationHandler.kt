/*
 * Turns welcome-screen notification events into calls on a NotificationBus: progress indicators,
 * error messages and snackbars. handle dispatches on three event families (cloud registration,
 * trial activation and cloud sign-in), and a private method per family picks the reaction for its
 * InProcess, Failed and Success states. Every handled branch first calls hideProgress, so the
 * indicator from an earlier InProcess event is cleared before an error, a snackbar or a fresh
 * indicator appears. All texts are read from resourcesProvider at the moment an event is handled.
 * The methods suspend, so callers must run them in a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenEvent

class WelcomeScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * Each event goes to exactly one family handler, which may suspend while calling the bus.
     */
    suspend fun handle(event: WelcomeScreenEvent.Notification) {
        when (event) {
            is WelcomeScreenEvent.Notification.RegisterInCloud -> handleRegisterInCloudEvent(event)
            is WelcomeScreenEvent.Notification.ActivateTrial -> handleActivateTrialEvent(event)
            is WelcomeScreenEvent.Notification.SignInCloud -> handleSignInCloudEvent(event)
        }
    }

    private suspend fun handleRegisterInCloudEvent(event: WelcomeScreenEvent.Notification.RegisterInCloud) {
        // States other than the three listed fall to else and produce no notification at all.
        when (event) {
            is WelcomeScreenEvent.Notification.RegisterInCloud.InProcess -> {
                notificationBus.hideProgress()
                // Because hideProgress runs first, each showProgress follows a hide, even when
                // InProcess arrives twice in a row.
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_cloud_registration)
                    )
                )
            }

            is WelcomeScreenEvent.Notification.RegisterInCloud.Failed -> {
                notificationBus.hideProgress()
                // The failure object is passed through unchanged, and turning it into text is left
                // to the bus.
                notificationBus.showError(event.failure)
            }

            is WelcomeScreenEvent.Notification.RegisterInCloud.Success -> {
                notificationBus.hideProgress()
                // Success is shown with the warning style rather than bySuccess, and it carries
                // the text about finishing registration by email.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        message = resourcesProvider.getString(R.string.notification_complete_cloud_registration_in_email)
                    )
                )
            }

            else -> Unit
        }
    }

    private suspend fun handleActivateTrialEvent(event: WelcomeScreenEvent.Notification.ActivateTrial) {
        when (event) {
            is WelcomeScreenEvent.Notification.ActivateTrial.InProcess -> {
                notificationBus.hideProgress()
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_cloud_activation_trial)
                    )
                )
            }

            is WelcomeScreenEvent.Notification.ActivateTrial.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is WelcomeScreenEvent.Notification.ActivateTrial.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    if (event.result) {
                        SnackbarParams.bySuccess(
                            message = resourcesProvider.getString(R.string.notification_trial_license_activated)
                        )
                    } else {
                        SnackbarParams.byWarning(
                            message = resourcesProvider.getString(R.string.notification_trial_license_not_activated)
                        )
                    }
                )
            }

            else -> Unit
        }
    }

    private suspend fun handleSignInCloudEvent(event: WelcomeScreenEvent.Notification.SignInCloud) {
        // Follows the same hide-then-show order as the other handlers, using the license-checking
        // text for InProcess.
        when (event) {
            is WelcomeScreenEvent.Notification.SignInCloud.InProcess -> {
                notificationBus.hideProgress()
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_license_checking)
                    )
                )
            }

            is WelcomeScreenEvent.Notification.SignInCloud.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            // Success is matched by equality rather than with is, so it is a single value with no
            // fields read here.
            WelcomeScreenEvent.Notification.SignInCloud.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_cloud_sign_in_success)
                    )
                )
            }

            else -> Unit
        }
    }
}
