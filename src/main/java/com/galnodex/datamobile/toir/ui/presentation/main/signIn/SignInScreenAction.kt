/*
 * Lists every action the sign-in screen can raise, as one sealed hierarchy that implements
 * ScreenAction. Actions without data are singleton data objects, and actions that carry input are
 * data classes. Because the hierarchy is sealed, a `when` over it can be checked for
 * exhaustiveness, so adding a subtype forces each such `when` to handle it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class SignInScreenAction : ScreenAction {
    data object Init : SignInScreenAction()

    data object ShowChangeLog : SignInScreenAction()

    data object ShowSelectUser : SignInScreenAction()
    data object PerformNextStep : SignInScreenAction()

    /**
     * The password is nullable, so this action can be built with only a user selected.
     */
    data class SignIn(val user: User, val password: String?) : SignInScreenAction()

    data object OpenCameraScanner : SignInScreenAction()

    data object RequestOpenPhotoScanner : SignInScreenAction()

    data object ShowSelectLanguage : SignInScreenAction()

    data class ChangeLanguage(val language: Language) : SignInScreenAction()

    data object OpenSettings : SignInScreenAction()

    data object CheckLicenseState : SignInScreenAction()

    /**
     * This is a snapshot of the license state, in which the device and merchant identifiers may be
     * null.
     */
    data class ShowLicenseInfo(
        val deviceId: String?,
        val license: License,
        val isBanned: Boolean,
        val merchantId: String?,
        val licenseWorkMode: LicenseWorkMode
    ) : SignInScreenAction()

    data class CopyDeviceId(val deviceId: String) : SignInScreenAction()

    data class ShowPromoLicenseAvailable(
        val previewLicense: License,
        val isRegisterOnCommit: Boolean
    ) : SignInScreenAction()

    data class RegisterInCloudAndActivateTrial(val email: String) : SignInScreenAction()

    data class LoginByPinCodeAndActivateTrialLicense(val pinCode: String?) : SignInScreenAction()

    /**
     * This carries the same user and password pair as SignIn.
     */
    data class RequestOpenSettings(val user: User, val password: String?) : SignInScreenAction()

    data object DoNotRemindToCheckPromoLicense : SignInScreenAction()

    data object RequestActivityChangeLanguage : SignInScreenAction()

    data object EnableLicenseByFileFromDemo : SignInScreenAction()

    data object ShowFoundLicenseFileOnDemoModeBottomSheet : SignInScreenAction()

    /**
     * The nested sealed branch lets a handler match both password prompts at once, then tell them
     * apart by their purpose: sign-in or settings.
     */
    sealed class InputUserPassword : SignInScreenAction() {
        data object ForSignIn : InputUserPassword()
        data object ForSettings : InputUserPassword()
    }
}
