package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.licensing.License

/**
 * События экрана лицензии: нижние шторки и уведомления. Written from the handlers that build and
 * consume them (LicenseActionHandler, LicenseViewModelEventHandler, LicenseScreenBottomSheetHandler,
 * LicenseScreenNotificationHandler).
 */
sealed class LicenseScreenEvent {

    sealed class BottomSheet : LicenseScreenEvent() {
        data object ShowSelectWorkMode : BottomSheet()
        data object ShowConfirmEnableDemoWorkMode : BottomSheet()
        data object ShowInputCertificate : BottomSheet()
        data class ShowPromoLicense(
            val previewLicense: License,
            val isRegisterOnConfirm: Boolean
        ) : BottomSheet()
        data object ShowInputPinCode : BottomSheet()
        data class ShowRequestBindLicenseAfterActivateCertificate(val certificate: String) : BottomSheet()
        data object ShowCloudRegistration : BottomSheet()
        data object ShowLicenseWarning : BottomSheet()
        data object ShowConfirmUnbindLicense : BottomSheet()
        data object ShowConfirmExitFromCloud : BottomSheet()
        data object ShowConfirmDeleteCloudUserAccount : BottomSheet()
    }

    sealed class Notification : LicenseScreenEvent() {
        data object LicenseNotInstalled : Notification()

        sealed class SignInCloud : Notification() {
            data object InProcess : SignInCloud()
            data object Success : SignInCloud()
            data class Failed(val failure: Failure) : SignInCloud()
        }

        sealed class CopyToClipboard : Notification() {
            data class Success(val deviceId: String) : CopyToClipboard()
            data object Failed : CopyToClipboard()
        }

        sealed class RegisterInCloud : Notification() {
            data object InProcess : RegisterInCloud()
            data object Success : RegisterInCloud()
            data class Failed(val failure: Failure) : RegisterInCloud()
        }

        sealed class ActivateTrial : Notification() {
            data object InProcess : ActivateTrial()
            data object Activated : ActivateTrial()
            data object NotActivated : ActivateTrial()
            data class Failed(val failure: Failure) : ActivateTrial()
        }

        sealed class ActivateCloudCertificate : Notification() {
            data object InProcess : ActivateCloudCertificate()
            data object Success : ActivateCloudCertificate()
            data class Failed(val failure: Failure) : ActivateCloudCertificate()
        }

        sealed class BindCloudLicense : Notification() {
            data object InProcess : BindCloudLicense()
            data object Success : BindCloudLicense()
            data class Failed(val failure: Failure) : BindCloudLicense()
        }

        sealed class UnbindCloudLicense : Notification() {
            data object InProcess : UnbindCloudLicense()
            data object Success : UnbindCloudLicense()
            data class Failed(val failure: Failure) : UnbindCloudLicense()
        }

        sealed class ChangeWorkMode : Notification() {
            data object InProcess : ChangeWorkMode()
            data object Finished : ChangeWorkMode()
            data class Failed(val failure: Failure) : ChangeWorkMode()
        }

        sealed class DeleteCloudUserAccount : Notification() {
            data object InProcess : DeleteCloudUserAccount()
            data object Finished : DeleteCloudUserAccount()
            data class Failed(val failure: Failure) : DeleteCloudUserAccount()
        }

        sealed class ClearDatabaseData : Notification() {
            data object AskForStarting : ClearDatabaseData()
            data object InProcess : ClearDatabaseData()
            data object Success : ClearDatabaseData()
            data class Failed(val failure: Failure) : ClearDatabaseData()
        }

        sealed class SaveSettings : Notification() {
            data object InProcess : SaveSettings()
            data object Success : SaveSettings()
            data object Failed : SaveSettings()
        }

        sealed class CheckLifetimeLicense : Notification() {
            data object InProcess : CheckLifetimeLicense()
            data object Success : CheckLifetimeLicense()
            data class Failed(val failure: Failure) : CheckLifetimeLicense()
        }

        sealed class InitCloudLicense : Notification() {
            data object InProcess : InitCloudLicense()
            data object Completed : InitCloudLicense()
            data object Canceled : InitCloudLicense()
            data object EmptyMerchantId : InitCloudLicense()
            data class Failed(val failure: Failure) : InitCloudLicense()
        }
    }
}
