/*
 * Declares the contract for the sign-in screen's view model: abstract operations for signing in,
 * switching language, checking and activating licenses and handling scanned barcodes, plus the
 * sealed Event hierarchy that carries results back to the screen. The AppViewModel base is typed
 * with Event, so every event this view model produces is one of the cases below. Several nested
 * groups model an operation's lifecycle as InProcess followed by a success, finished or failed
 * case, and failures carry a Failure value. Because Event and its groups are sealed, a when over
 * them can be exhaustive, so adding a subtype makes every exhaustive consumer handle it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class SignInViewModel : AppViewModel<SignInViewModel.Event>() {

    abstract fun init()
    /**
     * The password is nullable, so implementations must accept a call with no password.
     */
    abstract fun signIn(user: User, password: String?)
    /**
     * Takes the same user and password pair as signIn, yet the resulting OpenSettings event
     * carries no data.
     */
    abstract fun requestOpenSettings(user: User, password: String?)
    abstract fun requestOpenPhotoScanner()
    abstract fun changeLanguage(context: Context, language: Language)

    abstract fun checkLicenseState()
    abstract fun activateTrialLicense()
    abstract fun registerInCloudAndActivateTrial(email: String)
    abstract fun loginByPinCodeAndActivateTrialLicense(pinCode: String?)
    abstract fun doNotRemindToCheckPromoLicense()
    abstract fun copyDeviceIdToClipboard()
    abstract fun performNextStep()
    abstract fun onBarcodeScanned(barcodeData: BarcodeData)
    abstract fun enableLicenseByFileFromDemo()

    sealed class Event : VMEvent {
        // Bundles all the initial screen state into one event; lastSignedUser is nullable, so the
        // screen must cope with no preselected user.
        data class Initialize(
            val users: List<User>,
            val isShowCameraScanner: Boolean,
            val lastSignedUser: User?,
            val language: Language,
            val isShowLanguageButton: Boolean,
            val canSelectUser: Boolean
        ) : Event()
        data class LanguageChanged(val language: Language) : Event()
        // Covers only the phases of an attempt; the signed-in user arrives separately in the
        // top-level LoginSuccess event.
        sealed class SignIn : Event() {
            data object InProcess : SignIn()
            data class Failed(val failure: Failure) : SignIn()
            data object Finished : SignIn()
        }
        sealed class SignInCloud : Event() {
            data object InProcess : SignInCloud()
            data class Failed(val failure: Failure) : SignInCloud()
            data object Success : SignInCloud()
        }
        sealed class LoadData : Event() {
            data object InProcess : LoadData()
            data object Finished : LoadData()
        }
        sealed class CheckLicense : Event() {
            data object InProcess : CheckLicense()
            data class ShowLicenseWarning(val failure: Failure) : CheckLicense()
            data object Success : CheckLicense()
        }
        sealed class ActivateTrial : Event() {
            data object InProcess : ActivateTrial()
            /**
             * Success still carries a Boolean, so consumers must read result rather than treat
             * this case alone as the outcome.
             */
            data class Success(val result: Boolean) : ActivateTrial()
            data class Failed(val failure: Failure) : ActivateTrial()
        }
        sealed class RegisterInCloud : Event() {
            data object InProcess : RegisterInCloud()
            data class Success(val merchantId: String) : RegisterInCloud()
            data class Failed(val failure: Failure) : RegisterInCloud()
        }
        // Only the success case carries the device id string; the failed case is a data object
        // with no detail.
        sealed class DeviceId : Event() {
            data class CopyToClipboardSuccess(val deviceId: String) : DeviceId()
            data object CopyToClipboardFailed : DeviceId()
        }
        sealed class EnableLicenseByFileFromDemo : Event() {
            data object InProcess : EnableLicenseByFileFromDemo()
            data object Finished : EnableLicenseByFileFromDemo()
            data class Failed(val failure: Failure) : EnableLicenseByFileFromDemo()
        }
        data object FindLicenseFileOnDemoMode : Event()
        data class Fail(val failure: Failure) : Event()
        data class LoginSuccess(val user: User) : Event()
        data object OpenSettings : Event()
        /**
         * Событие требуем показать лицензию
         */
        data class RequireShowLicenseInfo(
            val deviceId: String?,
            val license: License,
            val isBanned: Boolean,
            val merchantId: String?,
            val licenseWorkMode: LicenseWorkMode
        ) : Event()

        // Carries a preview license together with a flag, and the screen receives both in one
        // event.
        data class PromoLicenseAllowed(
            val previewLicense: License,
            val isRegisterOnCommit: Boolean
        ) : Event()
        data object ShowChangelog : Event()
    }
}
