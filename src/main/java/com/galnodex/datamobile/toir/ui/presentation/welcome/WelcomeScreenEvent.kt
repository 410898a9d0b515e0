/*
 * Declares closed sets of welcome-screen events: which bottom sheet to open, and notifications for
 * trial activation, cloud registration and cloud sign-in, each reported as in-process, success or
 * failed with a Failure.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.core.functional.Failure

sealed class WelcomeScreenEvent {
    /**
     * Nested inside WelcomeScreenEvent but does not extend it, and neither does Notification, so
     * each is matched as its own type.
     */
    sealed class BottomSheet {
        data object ShowRegistrationInCloud : BottomSheet()
        data object ShowSelectLanguage : BottomSheet()
        data object ShowInputPinCode : BottomSheet()
    }

    sealed class Notification {
        sealed class ActivateTrial : Notification() {
            data object InProcess : ActivateTrial()
            /**
             * Only trial success carries a Boolean result; the other Success states are plain
             * objects.
             */
            data class Success(val result: Boolean) : ActivateTrial()
            data class Failed(val failure: Failure) : ActivateTrial()
        }

        sealed class RegisterInCloud : Notification() {
            data object InProcess : RegisterInCloud()
            data object Success : RegisterInCloud()
            data class Failed(val failure: Failure) : RegisterInCloud()
        }

        sealed class SignInCloud : Notification() {
            data object InProcess : SignInCloud()
            data object Success : SignInCloud()
            data class Failed(val failure: Failure) : SignInCloud()
        }
    }
}
