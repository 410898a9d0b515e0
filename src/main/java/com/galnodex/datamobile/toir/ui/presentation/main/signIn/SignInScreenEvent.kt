/*
 * Defines the closed set of one-off events the sign-in screen can receive. Events split into two
 * separate sealed families: notifications about the progress of sign-in, trial, cloud and
 * license-file actions, and requests to open bottom sheets. Neither family extends
 * SignInScreenEvent, so consumers match on Notification or BottomSheet directly, and a `when` over
 * either one is exhaustive.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.licensing.License

sealed class SignInScreenEvent {
    /**
     * Each action group reports InProcess first and then one terminal state. Failed variants carry
     * the Failure so the screen can show the cause.
     */
    sealed class Notification {
        data class Fail(val failure: Failure) : Notification()
        sealed class SignIn : Notification() {
            data object InProcess : SignIn()
            data object Finished : SignIn()
            data class Failed(val failure: Failure) : SignIn()
        }

        sealed class ActivateTrial : Notification() {
            data object InProcess : ActivateTrial()
            data object Activated : ActivateTrial()
            /**
             * NotActivated is an outcome without an error, unlike Failed, which holds a Failure.
             */
            data object NotActivated : ActivateTrial()
            data class Failed(val failure: Failure) : ActivateTrial()
        }

        sealed class RegisterInCloud : Notification() {
            data object InProcess : RegisterInCloud()
            data object Success : RegisterInCloud()
            data class Failed(val failure: Failure) : RegisterInCloud()
        }

        sealed class EnableLicenseByFileFromDemo : Notification() {
            data object InProcess : EnableLicenseByFileFromDemo()
            data object Finished : EnableLicenseByFileFromDemo()
            data class Failed(val failure: Failure) : EnableLicenseByFileFromDemo()
        }

        sealed class SignInCloud : Notification() {
            data object InProcess : SignInCloud()
            data object Success : SignInCloud()
            data class Failed(val failure: Failure) : SignInCloud()
        }

        sealed class CopyToClipboard : Notification() {
            /**
             * On success, the copied device id is passed along so the screen can show it.
             */
            data class Success(val deviceId: String) : CopyToClipboard()
            data object Failed : CopyToClipboard()
        }
    }

    sealed class BottomSheet {
        data object ShowSelectLanguage : BottomSheet()
        data object ShowSelectUser : BottomSheet()
        data object SelectUser : BottomSheet()
        data object ShowChangelog : BottomSheet()

        /**
         * Both variants open the same password input. They differ only in whether the result feeds
         * sign-in or settings.
         */
        sealed class ShowInputUserPassword : BottomSheet() {
            data object ForSignIn : ShowInputUserPassword()
            data object ForSettings : ShowInputUserPassword()
        }

        /**
         * Carries the license to preview, together with the isRegisterOnCommit flag for the sheet.
         */
        data class ShowPromoLicenseAvailable(
            val previewLicense: License,
            val isRegisterOnCommit: Boolean
        ) : BottomSheet()

        data object ShowFoundLicenseFileOnDemoMode : BottomSheet()
        /**
         * Holds a Licensing snapshot from the screen state for the sheet to display.
         */
        data class LicenseInfo(val info: SignInScreenState.Licensing) : BottomSheet()
    }
}
