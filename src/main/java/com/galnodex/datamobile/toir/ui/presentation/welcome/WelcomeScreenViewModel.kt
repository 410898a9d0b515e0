/*
 * Declares the contract for the welcome screen's view model: an abstract AppViewModel
 * parameterised with its own sealed Event tree, plus abstract actions that subclasses implement.
 * The events fall into page navigation, navigation to sign-in, a language change, and license
 * states for the cloud steps. The actions cover paging, cloud registration (with or without a
 * trial), PIN-code login, setup, finishing and switching language.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import android.content.Context
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * ViewModel for the welcome screen.
 */
abstract class WelcomeScreenViewModel : AppViewModel<WelcomeScreenViewModel.Event>() {

    /**
     * Sealed at every level, so a `when` over Event or any of its groups can be exhaustive without
     * an else branch.
     */
    sealed class Event : VMEvent {
        sealed class PageNavigation : Event() {
            data object NextPage : PageNavigation()
            data object PrevPage : PageNavigation()
        }

        sealed class Navigation : Event() {
            data object NavigateToSignIn : Navigation()
        }

        data class LanguageChanged(val language: Language) : Event()

        /**
         * Each nested group below models one cloud step as InProcess, Success or Failed, and every
         * Failed carries a Failure.
         */
        sealed class License : Event() {
            data class NeedShowPage(val isShowLicensePage: Boolean) : License()

            sealed class SignInCloud : License() {
                data object InProcess : SignInCloud()
                data object Success : SignInCloud()
                data class Failed(val failure: Failure) : SignInCloud()
            }

            sealed class RegisterInCloud : License() {
                data object InProcess : RegisterInCloud()
                data class Success(val merchantId: String) : RegisterInCloud()
                data class Failed(val failure: Failure) : RegisterInCloud()
            }

            sealed class CheckPromoLicense : License() {
                data object InProcess : CheckPromoLicense()
                data class Success(val hasPromoLicense: Boolean) : CheckPromoLicense()
                data class Failed(val failure: Failure) : CheckPromoLicense()
            }

            sealed class ActivateTrial : License() {
                data object InProcess : ActivateTrial()
                data class Success(val result: Boolean) : ActivateTrial()
                data class Failed(val failure: Failure) : ActivateTrial()
            }
        }
    }

    abstract fun goNext()
    abstract fun goPrev()

    abstract fun registerInCloud(email: String)
    abstract fun registerInCloudAndActivateTrial(email: String)
    abstract fun loginByPinCode(pinCode: String)
    abstract fun initialize()
    abstract fun finish()
    /**
     * changeLanguage is the only action that takes a Context along with the chosen Language.
     */
    abstract fun changeLanguage(context: Context, language: Language)
}
