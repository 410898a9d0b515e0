/*
 * Turns notification-level license screen events into calls on NotificationBus: progress
 * indicators, snackbars and error displays, with texts taken from resourcesProvider. handle routes
 * each event family to a private method that switches on its state. The usual pattern is that
 * InProcess shows a progress indicator and a terminal state first hides it, then reports success
 * with a snackbar or failure with showError. Several families depart from this, and the database
 * clearing and license-not-installed notifications produce no bus calls here.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenEvent

/**
 * Класс-обработчик NotificationBus.
 *
 * @property notificationBus Шина нотификаций.
 * @property resourcesProvider Поставщик ресурсов.
 */
class LicenseScreenNotificationHandler(
    val notificationBus: NotificationBus,
    val resourcesProvider: ResourcesProvider,
) {

    /**
     * Every Notification subtype has a branch, so the when stays exhaustive and a new subtype will
     * not compile until it is handled here.
     */
    suspend fun handle(event: LicenseScreenEvent.Notification) {
        when (event) {
            is LicenseScreenEvent.Notification.CopyToClipboard -> {
                handleCopyToClipboardNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.RegisterInCloud -> {
                handleRegisterInCloudNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.ActivateTrial -> {
                handleActivateTrialNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.ActivateCloudCertificate -> {
                handleActivateCloudCertificateNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.BindCloudLicense -> {
                handleBindCloudLicenseNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.UnbindCloudLicense -> {
                handleUnbindCloudLicenseNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.CheckLifetimeLicense -> {
                handleCheckLifetimeLicenseNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.InitCloudLicense -> {
                handleCheckCloudConnectionNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.SignInCloud -> {
                handleSignInCloudNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.ChangeWorkMode -> {
                handleChangeWorkModeNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.DeleteCloudUserAccount -> {
                handleDeleteCloudUserAccountNotificationEvent(event)
            }

            is LicenseScreenEvent.Notification.SaveSettings -> {
                handleSaveSettingsNotificationEvent(event)
            }

            // These branches are empty, so the database clearing states and LicenseNotInstalled
            // reach this handler without any visible effect.
            LicenseScreenEvent.Notification.ClearDatabaseData.AskForStarting -> {}
            LicenseScreenEvent.Notification.LicenseNotInstalled -> {}
            is LicenseScreenEvent.Notification.ClearDatabaseData.Failed -> {}
            LicenseScreenEvent.Notification.ClearDatabaseData.InProcess -> {}
            LicenseScreenEvent.Notification.ClearDatabaseData.Success -> {}
        }
    }

    /**
     * Sign-in shows a checking progress and both end states hide it; only Failed adds an error,
     * and success is silent.
     */
    private suspend fun handleSignInCloudNotificationEvent(
        event: LicenseScreenEvent.Notification.SignInCloud,
    ) {
        when (event) {
            LicenseScreenEvent.Notification.SignInCloud.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_cloud_license_checking)
                )
                notificationBus.showProgress(params)
            }
            is LicenseScreenEvent.Notification.SignInCloud.Failed -> {
                // hideProgress runs before showError here, the same order used by every other
                // Failed branch that closes a progress.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            LicenseScreenEvent.Notification.SignInCloud.Success -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * A successful copy puts the device id into the message as a format argument; failure shows a
     * generic error snackbar rather than showError. Any other CopyToClipboard subtype falls into
     * the empty else branch.
     */
    private suspend fun handleCopyToClipboardNotificationEvent(
        event: LicenseScreenEvent.Notification.CopyToClipboard,
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.CopyToClipboard.Success -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(
                            R.string.notification_license_device_id_copy_success_with_data,
                            event.deviceId
                        ),
                    )
                )
            }

            is LicenseScreenEvent.Notification.CopyToClipboard.Failed -> {
                notificationBus.showSnackbar(
                    SnackbarParams.byError(
                        message = resourcesProvider.getString(R.string.error_something_wrong),
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Account deletion: InProcess shows progress, Finished hides it and confirms with a success
     * snackbar, Failed hides it and shows the failure.
     */
    private suspend fun handleDeleteCloudUserAccountNotificationEvent(
        event: LicenseScreenEvent.Notification.DeleteCloudUserAccount,
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.DeleteCloudUserAccount.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_delete_cloud_lk_processing)
                )
                notificationBus.showProgress(params)
            }
            is LicenseScreenEvent.Notification.DeleteCloudUserAccount.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider
                            .getString(R.string.notification_delete_lk_sent)
                    )
                )
            }
            is LicenseScreenEvent.Notification.DeleteCloudUserAccount.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
        }
    }

    private suspend fun handleRegisterInCloudNotificationEvent(
        event: LicenseScreenEvent.Notification.RegisterInCloud,
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.RegisterInCloud.InProcess -> {
                // Unlike the other InProcess branches, any current progress is hidden first and
                // then the registration progress is shown.
                notificationBus.hideProgress()
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_cloud_registration)
                )
                notificationBus.showProgress(params)
            }

            is LicenseScreenEvent.Notification.RegisterInCloud.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            LicenseScreenEvent.Notification.RegisterInCloud.Success -> {
                notificationBus.hideProgress()
                // Success is reported with a warning-styled snackbar carrying the
                // complete-registration-in-email text, not with a success snackbar.
                val params = SnackbarParams.byWarning(
                    resourcesProvider
                        .getString(R.string.notification_complete_cloud_registration_in_email)
                )
                notificationBus.showSnackbar(params)
            }
        }
    }

    /**
     * Trial activation never shows or hides progress: InProcess is empty, Failed goes straight to
     * showError, Activated shows a success snackbar and NotActivated a warning snackbar.
     */
    private suspend fun handleActivateTrialNotificationEvent(
        event: LicenseScreenEvent.Notification.ActivateTrial,
    ) {
        when (event) {
            LicenseScreenEvent.Notification.ActivateTrial.InProcess -> {}

            is LicenseScreenEvent.Notification.ActivateTrial.Failed -> {
                notificationBus.showError(event.failure)
            }

            is LicenseScreenEvent.Notification.ActivateTrial.Activated -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_trial_license_activated)
                    )
                )
            }

            is LicenseScreenEvent.Notification.ActivateTrial.NotActivated -> {
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(R.string.notification_trial_license_not_activated)
                    )
                )
            }
        }
    }

    /**
     * Certificate activation follows the common pattern, with a success snackbar after the
     * progress is hidden.
     */
    private suspend fun handleActivateCloudCertificateNotificationEvent(
        event: LicenseScreenEvent.Notification.ActivateCloudCertificate,
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.ActivateCloudCertificate.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_license_activate_certificate)
                    )
                )
            }

            is LicenseScreenEvent.Notification.ActivateCloudCertificate.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.state_license_certificate_activated)
                    )
                )
            }

            is LicenseScreenEvent.Notification.ActivateCloudCertificate.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }
        }
    }

    /**
     * Binding follows the common pattern: progress while in process, then a success snackbar or
     * the failure.
     */
    private suspend fun handleBindCloudLicenseNotificationEvent(
        event: LicenseScreenEvent.Notification.BindCloudLicense
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.BindCloudLicense.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_license_bind)
                    )
                )
            }

            is LicenseScreenEvent.Notification.BindCloudLicense.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.state_license_bind_success)
                    )
                )
            }

            is LicenseScreenEvent.Notification.BindCloudLicense.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
        }
    }

    /**
     * Unbinding mirrors binding, with its own progress and success texts.
     */
    private suspend fun handleUnbindCloudLicenseNotificationEvent(
        event: LicenseScreenEvent.Notification.UnbindCloudLicense
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.UnbindCloudLicense.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_license_unbind)
                    )
                )
            }

            is LicenseScreenEvent.Notification.UnbindCloudLicense.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.state_license_unbind_success)
                    )
                )
            }

            is LicenseScreenEvent.Notification.UnbindCloudLicense.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
        }
    }

    /**
     * Saving settings: Failed only hides the progress and shows nothing, since that notification
     * carries no failure.
     */
    private suspend fun handleSaveSettingsNotificationEvent(
        event: LicenseScreenEvent.Notification.SaveSettings
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.SaveSettings.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_license_settings_saving)
                    )
                )
            }

            is LicenseScreenEvent.Notification.SaveSettings.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.state_license_settings_saved)
                    )
                )
            }

            is LicenseScreenEvent.Notification.SaveSettings.Failed -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Lifetime license check: success is silent after hiding progress, failure shows the error.
     */
    private suspend fun handleCheckLifetimeLicenseNotificationEvent(
        event: LicenseScreenEvent.Notification.CheckLifetimeLicense
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.CheckLifetimeLicense.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_file_license_checking)
                    )
                )
            }

            is LicenseScreenEvent.Notification.CheckLifetimeLicense.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }

            is LicenseScreenEvent.Notification.CheckLifetimeLicense.Success -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Cloud license initialisation. EmptyMerchantId shows an error snackbar without touching
     * progress, Canceled hides progress quietly, Completed adds a success snackbar and Failed
     * shows the error.
     */
    private suspend fun handleCheckCloudConnectionNotificationEvent(
        event: LicenseScreenEvent.Notification.InitCloudLicense,
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.InitCloudLicense.EmptyMerchantId -> {
                val params = SnackbarParams.byError(
                    resourcesProvider
                        .getString(R.string.notification_cloud_merchant_id_must_be_filled)
                )
                notificationBus.showSnackbar(params)
            }

            is LicenseScreenEvent.Notification.InitCloudLicense.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_cloud_license_checking)
                )
                notificationBus.showProgress(params)
            }

            is LicenseScreenEvent.Notification.InitCloudLicense.Completed -> {
                notificationBus.hideProgress()
                val params = SnackbarParams.bySuccess(
                    message = resourcesProvider.getString(R.string.title_cloud_check_connect_success)
                )
                notificationBus.showSnackbar(params)
            }

            is LicenseScreenEvent.Notification.InitCloudLicense.Canceled -> {
                notificationBus.hideProgress()
            }

            is LicenseScreenEvent.Notification.InitCloudLicense.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
        }
    }

    /**
     * Work mode change: Finished only hides progress, Failed also shows the error.
     */
    private suspend fun handleChangeWorkModeNotificationEvent(
        event: LicenseScreenEvent.Notification.ChangeWorkMode
    ) {
        when (event) {
            is LicenseScreenEvent.Notification.ChangeWorkMode.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_license_changing_work_mode)
                    )
                )
            }

            is LicenseScreenEvent.Notification.ChangeWorkMode.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is LicenseScreenEvent.Notification.ChangeWorkMode.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

}

/**
 * Фабрика для обработчика [LicenseScreenNotificationHandler], чтобы позволить Compose Runtime корректно обрабатывать
 * каждую перекомпозицию и получать экземпляр [LicenseScreenNotificationHandler].
 *
 * @param notificationBus Шина нотификаций.
 * @param resourcesProvider Поставщик ресурсов.
 * @return Экземпляр [LicenseScreenNotificationHandler].
 */
@Composable
fun rememberLicenseScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider
) = remember {
    // remember has no keys, so the first notificationBus and resourcesProvider are kept for the
    // life of this composition position.
    LicenseScreenNotificationHandler(
        notificationBus = notificationBus,
        resourcesProvider = resourcesProvider
    )
}
