/*
 * Turns sign-in screen notification events into feedback on a shared notification bus: progress
 * indicators, error displays and snackbars. The public handle method switches on the event type.
 * It handles generic failures, plain sign-in and license-from-file events inline, and passes the
 * cloud sign-in, cloud registration, trial activation and clipboard groups to private helpers that
 * switch on their own subtypes. A progress indicator shown by an InProcess branch stays up until a
 * later event reaches a branch that calls hideProgress, so callers must follow each InProcess with
 * its Finished, Success or Failed event. All text comes from string resources through the
 * resources provider.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenEvent

/**
 * The bottom sheet state is touched only in the clipboard branch, where it is hidden; the bus and
 * the provider serve every branch.
 */
class SignInNotificationEventHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
) {
    /**
     * Suspends because the bus calls are suspending. Any Notification subtype not listed below
     * falls into the empty else branch and produces no feedback.
     */
    suspend fun handle(event: SignInScreenEvent.Notification) {
        when (event) {
            is SignInScreenEvent.Notification.Fail -> {
                // A generic failure shows an error without hiding progress, so any open indicator
                // stays visible.
                notificationBus.showError(event.failure)
            }

            is SignInScreenEvent.Notification.SignIn.InProcess -> {
                // The message string is resolved at the moment the progress is shown.
                notificationBus.showProgress(ProgressParams(text = resourcesProvider.getString(R.string.dialog_sign_in_process_message)))
            }

            is SignInScreenEvent.Notification.SignIn.Finished -> {
                notificationBus.hideProgress()
            }

            is SignInScreenEvent.Notification.SignIn.Failed -> {
                // Progress is hidden before the error is shown, so a failed sign-in closes its
                // indicator on both the progress path and the error path.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is SignInScreenEvent.Notification.EnableLicenseByFileFromDemo.InProcess -> {
                // Uses the same show, then hide-on-Finished-or-Failed pattern as sign-in, with its
                // own message.
                notificationBus.showProgress(ProgressParams(text = resourcesProvider.getString(R.string.state_license_changing_work_mode)))
            }

            is SignInScreenEvent.Notification.EnableLicenseByFileFromDemo.Finished -> {
                notificationBus.hideProgress()
            }

            is SignInScreenEvent.Notification.EnableLicenseByFileFromDemo.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is SignInScreenEvent.Notification.RegisterInCloud -> {
                handleRegisterInCloudNotificationEvent(
                    event,
                    notificationBus,
                    resourcesProvider,
                )
            }

            is SignInScreenEvent.Notification.ActivateTrial -> {
                handleActivateTrialNotificationEvent(
                    event,
                    notificationBus,
                    resourcesProvider,
                )
            }

            is SignInScreenEvent.Notification.CopyToClipboard -> {
                // The sheet is hidden first on both the success and the failure subtype, and only
                // then is the snackbar posted.
                bottomSheetState.hide()
                handleCopyToClipboardNotificationEvent(
                    event,
                    notificationBus,
                    resourcesProvider,
                )
            }

            is SignInScreenEvent.Notification.SignInCloud -> {
                handleSignInCloudNotificationEvent(
                    event,
                    notificationBus,
                    resourcesProvider,
                )
            }

            else -> {}
        }
    }

    /**
     * Takes the bus and the provider as parameters even though they are the same instances as the
     * class fields.
     */
    private suspend fun handleSignInCloudNotificationEvent(
        notificationEvent: SignInScreenEvent.Notification.SignInCloud,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (notificationEvent) {
            is SignInScreenEvent.Notification.SignInCloud.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(notificationEvent.failure)
            }
            is SignInScreenEvent.Notification.SignInCloud.InProcess -> {
                // Only this branch opens progress; Failed and Success both call hideProgress to
                // close it.
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.state_cloud_license_checking))
                )
            }

            is SignInScreenEvent.Notification.SignInCloud.Success -> {
                notificationBus.hideProgress()
            }
        }
    }

    private suspend fun handleRegisterInCloudNotificationEvent(
        notificationEvent: SignInScreenEvent.Notification.RegisterInCloud,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (notificationEvent) {
            is SignInScreenEvent.Notification.RegisterInCloud.InProcess -> {
                // Any progress already open is hidden first, so for example an indicator left from
                // an earlier step is closed before the registration message is shown.
                notificationBus.hideProgress()
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.state_cloud_registration))
                )
            }

            is SignInScreenEvent.Notification.RegisterInCloud.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(notificationEvent.failure)
            }

            is SignInScreenEvent.Notification.RegisterInCloud.Success -> {
                notificationBus.hideProgress()
                // A completed registration ends with a warning-style snackbar, not a success-style
                // one.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        message = resourcesProvider.getString(R.string.notification_complete_cloud_registration_in_email)
                    )
                )
            }
        }
    }

    private suspend fun handleActivateTrialNotificationEvent(
        notificationEvent: SignInScreenEvent.Notification.ActivateTrial,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (notificationEvent) {
            is SignInScreenEvent.Notification.ActivateTrial.InProcess -> {}

            is SignInScreenEvent.Notification.ActivateTrial.Failed -> {
                notificationBus.showError(notificationEvent.failure)
            }

            is SignInScreenEvent.Notification.ActivateTrial.Activated -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_trial_license_activated)
                    )
                )
            }

            is SignInScreenEvent.Notification.ActivateTrial.NotActivated -> {
                // A trial that is not activated is a warning, kept apart from Failed, which goes
                // to showError with the failure object.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        message = resourcesProvider.getString(R.string.notification_trial_license_not_activated)
                    )
                )
            }
        }
    }

    private suspend fun handleCopyToClipboardNotificationEvent(
        notificationEvent: SignInScreenEvent.Notification.CopyToClipboard,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (notificationEvent) {
            is SignInScreenEvent.Notification.CopyToClipboard.Success -> {
                // The event's deviceId is passed as the format argument, so the copied value
                // appears inside the success message.
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(
                            R.string.notification_license_device_id_copy_success_with_data,
                            notificationEvent.deviceId
                        )
                    )
                )
            }

            is SignInScreenEvent.Notification.CopyToClipboard.Failed -> {
                // The failure subtype carries no detail that is used here; the user sees only the
                // generic error string in an error-style snackbar.
                notificationBus.showSnackbar(
                    SnackbarParams.byError(
                        message = resourcesProvider.getString(R.string.error_something_wrong)
                    )
                )
            }
        }
    }
}
