/*
 * Translates events from LicenseViewModel into one of three outcomes: a LicenseScreenAction passed
 * to onScreenAction, a LicenseScreenEvent.Notification passed to onNotificationEvent, or a direct
 * update of LicenseScreenState. handle switches on the event type and, for families with several
 * states, delegates to a private method that maps each ViewModel state to the matching
 * notification state. Both callbacks are suspend and awaited, so handle returns only after the
 * receiver has processed the result. A few events also change screenState before notifying, and
 * the LoadCloudSettings results are dropped.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseViewModel

/**
 * Класс-обработчик событий основной ViewModel экрана.
 *
 * @property screenState Состояние экрана.
 */
class LicenseViewModelEventHandler(private val screenState: LicenseScreenState) {

    /**
     * Handler on events from viewModel
     */
    @Suppress("LocalVariableName")
    suspend fun handle(
        event: LicenseViewModel.Event,
        onScreenAction: suspend (LicenseScreenAction) -> Unit,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {

            is LicenseViewModel.Event.MoveBack -> onScreenAction(LicenseScreenAction.NavigateBack)

            is LicenseViewModel.Event.RequestApplyLicenseAfterActivateCertificate -> {
                onScreenAction(
                    LicenseScreenAction.ShowRequestBindLicenseAfterActivateCertificate(certificate = event.certificate)
                )
            }

            // ПРОВЕРКА НАСТРОЕК ЛИЦЕНЗИИ
            is LicenseViewModel.Event.CheckLicenseSetup.Success -> {
                // A successful license setup check leaves the screen the same way MoveBack does.
                onScreenAction(LicenseScreenAction.NavigateBack)
            }

            is LicenseViewModel.Event.CheckLicenseSetup.Failed -> {
                // A failed check requests the license warning sheet instead of leaving.
                onScreenAction(LicenseScreenAction.ShowLicenseWarning)
            }

            // РЕГИСТРАЦИОННАЯ ИНФОРМАЦИЯ
            is LicenseViewModel.Event.PromoLicenseAllowed -> {
                // The flag is renamed from isRegisterOnCommit to isRegisterOnConfirm on the way to
                // the action; its value is unchanged.
                onScreenAction(
                    LicenseScreenAction.ShowPromoLicense(
                        previewLicense = event.previewLicense,
                        isRegisterOnConfirm = event.isRegisterOnCommit
                    )
                )
            }

            // ЛИЦЕНЗИОННЫЙ КЛЮЧ
            is LicenseViewModel.Event.DeviceId -> {
                handleDeviceIdEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.RegisterInCloud -> {
                handleRegistrationCloudAccountEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.ActivateTrial -> {
                handleActivateTrialEvents(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.ActivateCloudCertificate -> {
                handleActivateCloudCertificateEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.BindCloudLicense -> {
                handleBindCloudLicenseEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.UnbindCloudLicense -> {
                handleUnbindCloudLicenseEvent(event, onNotificationEvent)
            }

            // ОЧИСТКА БД
            is LicenseViewModel.Event.ClearDatabaseData -> {
                handleClearDatabaseDataEvent(event, onNotificationEvent)
            }

            // СМЕНА РЕЖИМА РАБОТЫ
            is LicenseViewModel.Event.SaveSettings -> {
                handleSaveSettingsEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.ChangeWorkMode -> {
                handleChangeWorkModeEvent(event, onNotificationEvent)
            }

            // ИНФОРМАЦИЯ О ЛИЦЕНЗИИ
            is LicenseViewModel.Event.MerchantUpdated -> {
                // A merchant id change only updates screen state; no notification follows.
                screenState.updateMerchantId(event.merchantId)
            }

            is LicenseViewModel.Event.DeleteCloudUserAccount -> {
                handleDeleteUserAccountEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.UpdateLicenseData -> {
                // Replaces all license fields of screenState in one call with the values carried
                // by the event.
                screenState.updateLicenseData(
                    license = event.license,
                    workMode = event.workMode,
                    merchantId = event.merchantId,
                    isBanned = event.isBanned,
                    isCanUnbind = event.isCanUnbind,
                    canDeleteCloudUserAccount = event.canDeleteCloudUserAccount
                )
            }

            is LicenseViewModel.Event.CheckLifetimeLicense -> {
                handleCheckLifetimeLicenseEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.InitCloudLicense -> {
                handleCheckCloudConnectionEvent(event, onNotificationEvent)
            }

            is LicenseViewModel.Event.LicenseNotInstalled -> {
                // Forwarded as a payload-free notification; the screen state is not touched.
                onNotificationEvent(LicenseScreenEvent.Notification.LicenseNotInstalled)
            }

            is LicenseViewModel.Event.SignInCloud -> handleSignInEvent(event, onNotificationEvent)

            is LicenseViewModel.Event.LoadCloudSettings.Success -> {}

            is LicenseViewModel.Event.LoadCloudSettings.Failed -> {}

        }
    }

    // <editor-fold desc="EVENT HANDLERS"  defaultstate="collapsed">

    private suspend fun handleSignInEvent(
        event: LicenseViewModel.Event.SignInCloud,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        // One-to-one mapping of sign-in states; only Failed carries data, its failure.
        when (event) {
            is LicenseViewModel.Event.SignInCloud.Failed -> {
                onNotificationEvent(
                    LicenseScreenEvent.Notification.SignInCloud.Failed(event.failure)
                )
            }

            is LicenseViewModel.Event.SignInCloud.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.SignInCloud.InProcess)
            }

            is LicenseViewModel.Event.SignInCloud.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.SignInCloud.Success)
            }

        }
    }

    /**
     * Updated only writes the id into screenState, while the clipboard results become
     * notifications, the success one carrying the copied id for the message.
     */
    private suspend fun handleDeviceIdEvent(
        event: LicenseViewModel.Event.DeviceId,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is LicenseViewModel.Event.DeviceId.Updated -> {
                screenState.updateDeviceId(event.deviceId)
            }

            is LicenseViewModel.Event.DeviceId.CopyToClipboard.Success -> {
                onNotificationEvent(
                    LicenseScreenEvent.Notification.CopyToClipboard.Success(
                        deviceId = event.deviceId
                    )
                )
            }

            is LicenseViewModel.Event.DeviceId.CopyToClipboard.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.CopyToClipboard.Failed)
            }

        }
    }

    /**
     * One-to-one mapping of registration states, keeping the failure on Failed.
     */
    private suspend fun handleRegistrationCloudAccountEvent(
        event: LicenseViewModel.Event.RegisterInCloud,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.RegisterInCloud.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.RegisterInCloud.InProcess)
            }

            is LicenseViewModel.Event.RegisterInCloud.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.RegisterInCloud.Success)
            }

            is LicenseViewModel.Event.RegisterInCloud.Failed -> {
                onNotificationEvent(
                    LicenseScreenEvent.Notification.RegisterInCloud.Failed(event.failure)
                )
            }
        }
    }

    private suspend fun handleActivateTrialEvents(
        event: LicenseViewModel.Event.ActivateTrial,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.ActivateTrial.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ActivateTrial.InProcess)
            }

            is LicenseViewModel.Event.ActivateTrial.Failed -> {
                onNotificationEvent(
                    LicenseScreenEvent.Notification.ActivateTrial.Failed(event.failure)
                )
            }

            is LicenseViewModel.Event.ActivateTrial.Finished -> {
                // Finished is split by isActivated: true becomes Activated and false becomes
                // NotActivated, so the notification side needs no flag.
                if (event.isActivated)
                    onNotificationEvent(LicenseScreenEvent.Notification.ActivateTrial.Activated)
                else
                    onNotificationEvent(LicenseScreenEvent.Notification.ActivateTrial.NotActivated)
            }
        }
    }

    /**
     * Certificate activation states pass through unchanged in kind; Failed keeps the failure for
     * display.
     */
    private suspend fun handleActivateCloudCertificateEvent(
        event: LicenseViewModel.Event.ActivateCloudCertificate,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.ActivateCloudCertificate.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ActivateCloudCertificate.InProcess)
            }

            is LicenseViewModel.Event.ActivateCloudCertificate.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ActivateCloudCertificate.Success)
            }

            is LicenseViewModel.Event.ActivateCloudCertificate.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ActivateCloudCertificate.Failed(event.failure))
            }
        }
    }

    /**
     * Bind states map one to one onto their notification counterparts.
     */
    private suspend fun handleBindCloudLicenseEvent(
        event: LicenseViewModel.Event.BindCloudLicense,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.BindCloudLicense.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.BindCloudLicense.InProcess)
            }

            is LicenseViewModel.Event.BindCloudLicense.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.BindCloudLicense.Success)
            }

            is LicenseViewModel.Event.BindCloudLicense.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.BindCloudLicense.Failed(event.failure))
            }
        }
    }

    /**
     * Unbind states map one to one onto their notification counterparts.
     */
    private suspend fun handleUnbindCloudLicenseEvent(
        event: LicenseViewModel.Event.UnbindCloudLicense,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.UnbindCloudLicense.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.UnbindCloudLicense.InProcess)
            }

            is LicenseViewModel.Event.UnbindCloudLicense.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.UnbindCloudLicense.Success)
            }

            is LicenseViewModel.Event.UnbindCloudLicense.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.UnbindCloudLicense.Failed(event.failure))
            }
        }
    }

    /**
     * Finished maps to the notification Finished, which only closes the progress.
     */
    private suspend fun handleChangeWorkModeEvent(
        event: LicenseViewModel.Event.ChangeWorkMode,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.ChangeWorkMode.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ChangeWorkMode.InProcess)
            }

            is LicenseViewModel.Event.ChangeWorkMode.Finished -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ChangeWorkMode.Finished)
            }

            is LicenseViewModel.Event.ChangeWorkMode.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ChangeWorkMode.Failed(event.failure))
            }
        }
    }

    /**
     * The three account deletion states are forwarded with the failure kept on Failed.
     */
    private suspend fun handleDeleteUserAccountEvent(
        event: LicenseViewModel.Event.DeleteCloudUserAccount,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.DeleteCloudUserAccount.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.DeleteCloudUserAccount.InProcess)
            }

            is LicenseViewModel.Event.DeleteCloudUserAccount.Finished -> {
                onNotificationEvent(LicenseScreenEvent.Notification.DeleteCloudUserAccount.Finished)
            }

            is LicenseViewModel.Event.DeleteCloudUserAccount.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.DeleteCloudUserAccount.Failed(event.failure))
            }
        }
    }

    /**
     * Обработка событий очистки данных БД
     */
    private suspend fun handleClearDatabaseDataEvent(
        event: LicenseViewModel.Event.ClearDatabaseData,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        // All four database clearing states are forwarded even though
        // LicenseScreenNotificationHandler has empty branches for them.
        when (event) {
            is LicenseViewModel.Event.ClearDatabaseData.AskForStarting -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ClearDatabaseData.AskForStarting)
            }

            is LicenseViewModel.Event.ClearDatabaseData.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ClearDatabaseData.InProcess)
            }

            is LicenseViewModel.Event.ClearDatabaseData.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ClearDatabaseData.Success)
            }

            is LicenseViewModel.Event.ClearDatabaseData.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.ClearDatabaseData.Failed(event.failure))
            }
        }
    }

    private suspend fun handleSaveSettingsEvent(
        event: LicenseViewModel.Event.SaveSettings,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.SaveSettings.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.SaveSettings.InProcess)
            }

            is LicenseViewModel.Event.SaveSettings.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.SaveSettings.Success)
            }

            is LicenseViewModel.Event.SaveSettings.Failed -> {
                // The notification Failed carries no payload, so any detail of the save failure
                // stops here.
                onNotificationEvent(LicenseScreenEvent.Notification.SaveSettings.Failed)
            }
        }
    }

    /**
     * Lifetime license check states are forwarded one to one, keeping the failure on Failed.
     */
    private suspend fun handleCheckLifetimeLicenseEvent(
        event: LicenseViewModel.Event.CheckLifetimeLicense,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.CheckLifetimeLicense.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.CheckLifetimeLicense.InProcess)
            }

            is LicenseViewModel.Event.CheckLifetimeLicense.Failed -> {
                onNotificationEvent(LicenseScreenEvent.Notification.CheckLifetimeLicense.Failed(event.failure))
            }

            is LicenseViewModel.Event.CheckLifetimeLicense.Success -> {
                onNotificationEvent(LicenseScreenEvent.Notification.CheckLifetimeLicense.Success)
            }
        }
    }

    private suspend fun handleCheckCloudConnectionEvent(
        event: LicenseViewModel.Event.InitCloudLicense,
        onNotificationEvent: suspend (LicenseScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is LicenseViewModel.Event.InitCloudLicense.EmptyMerchantId -> {
                // EmptyMerchantId and Failed both set canUnbind to false before notifying, so
                // screenState reports the license as not unbindable after an unsuccessful
                // initialisation.
                screenState.updateCanUnbind(false)
                onNotificationEvent(LicenseScreenEvent.Notification.InitCloudLicense.EmptyMerchantId)
            }

            is LicenseViewModel.Event.InitCloudLicense.InProcess -> {
                onNotificationEvent(LicenseScreenEvent.Notification.InitCloudLicense.InProcess)
            }

            is LicenseViewModel.Event.InitCloudLicense.Failed -> {
                screenState.updateCanUnbind(false)
                onNotificationEvent(
                    LicenseScreenEvent.Notification.InitCloudLicense.Failed(
                        event.failure
                    )
                )
            }

            is LicenseViewModel.Event.InitCloudLicense.Finished -> {
                // Finished is renamed to Completed on the notification side, where it adds a
                // success snackbar.
                onNotificationEvent(LicenseScreenEvent.Notification.InitCloudLicense.Completed)
            }

            is LicenseViewModel.Event.InitCloudLicense.Canceled -> {
                onNotificationEvent(LicenseScreenEvent.Notification.InitCloudLicense.Canceled)
            }
        }
    }

    // </editor-fold>
}

/**
 * Фабрика для обработчика [LicenseViewModelEventHandler], чтобы позволить Compose Runtime корректно обрабатывать
 * каждую перекомпозицию и получать экземпляр [LicenseViewModelEventHandler].
 *
 * @param screenState Состояние экрана.
 * @return Экземпляр [LicenseViewModelEventHandler].
 */
@Composable
fun rememberLicenseViewModelEventHandler(
    screenState: LicenseScreenState
) = remember {
    // remember has no keys, so the screenState passed on the first composition stays bound to this
    // handler.
    LicenseViewModelEventHandler(
        screenState = screenState
    )
}
