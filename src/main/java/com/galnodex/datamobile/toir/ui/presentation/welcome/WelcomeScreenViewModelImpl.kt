package com.galnodex.datamobile.toir.ui.presentation.welcome

import android.content.Context
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ForgetCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Drives the welcome wizard: each public action starts a coroutine on the main dispatcher, runs
 * use cases inside withIo, and reports progress and results through sendEvent. The cloud flows
 * chain as register, save merchant id, optionally activate trial, then sign in.
 */
class WelcomeScreenViewModelImpl(
    private val settingsManager: SettingsManager,
    private val licenseProvider: LicenseProvider,
    // UseCases:
    private val checkTrialLicenseUseCase: CheckTrialLicenseUseCase,
    private val activateTrialUseCase: ActivateTrialLicenseUseCase,
    private val registerCloudAccountUseCase: RegisterInCloudUseCase,
    private val initCloudLicenseUseCase: InitCloudLicenseUseCase,
    private val forgetCloudTokenUseCase: ForgetCloudTokenUseCase,
    private val resetCloudLicenseUseCase: ResetCloudLicenseUseCase,
    private val fileRepository: FileRepository,
    private val changeLicenseWorkModeUseCase: ChangeLicenseWorkModeUseCase,
    private val loginCloudByPinCodeUseCase: LoginCloudByPinCodeUseCase
) : WelcomeScreenViewModel() {

    override fun initialize() {
        launchOnMain {
            // The license page is skipped only when both checks hold: the app is in demo mode and
            // a lifetime license file already exists. In any other case the page is shown.
            val isNeedSkipLicensePage =
                licenseProvider.isDemoMode() && fileRepository.isLifetimeLicenseFileExist()
            // The event carries the inverse of the skip flag, so true means the page must be
            // shown.
            sendEvent(Event.License.NeedShowPage(!isNeedSkipLicensePage))
            // The promo check runs only when the page is shown, because its result events are only
            // meaningful there.
            if (!isNeedSkipLicensePage) checkPromoLicense()
        }
    }

    // region Обработка событий:

    private suspend fun checkPromoLicense() {
        // Emits InProcess first, then exactly one of Failed or Success, since the result is either
        // Left or Right.
        sendEvent(Event.License.CheckPromoLicense.InProcess)
        val result = withIo {
            // The merchant id is read from the current license settings, which register stores
            // after a successful sign-up.
            checkTrialLicenseUseCase.run(CheckTrialLicenseUseCase.Params(settingsManager.license.merchantId))
        }
        if (result is Either.Left) sendEvent(Event.License.CheckPromoLicense.Failed(result.a))
        if (result is Either.Right) sendEvent(Event.License.CheckPromoLicense.Success(result.b))
    }

    override fun goNext() {
        launchOnMain {
            sendEvent(Event.PageNavigation.NextPage)
        }
    }

    override fun goPrev() {
        launchOnMain {
            sendEvent(Event.PageNavigation.PrevPage)
        }
    }

    override fun finish() {
        launchOnMain {
            // The first-launch flag is cleared before navigating, so the next start does not show
            // the welcome flow again.
            settingsManager.app().saveIsFirstLaunch(false)
            sendEvent(Event.Navigation.NavigateToSignIn)
        }
    }

    override fun changeLanguage(context: Context, language: Language) {
        launchOnMain {
            // LanguageChanged is sent only after the IO save completes, so anything reacting to it
            // sees the stored language.
            withIo { settingsManager.language().saveLanguage(context, language) }
            sendEvent(Event.LanguageChanged(language))
        }
    }

    private suspend fun saveMerchantId(merchantId: String) {
        withIo { settingsManager.license().saveMerchantId(merchantId) }
    }

    override fun registerInCloud(email: String) {
        register(email) { goNext() }
    }

    override fun registerInCloudAndActivateTrial(email: String) {
        register(email) { activateTrialLicense(it) }
    }

    /**
     * On a Left result only Failed is sent and onSuccess is not called. On a Right result, Success
     * is sent, the merchant id is saved, and only then is onSuccess invoked with that same id.
     */
    private fun register(email: String, onSuccess: (suspend (String) -> Unit)? = null) {
        launchOnMain {
            sendEvent(Event.License.RegisterInCloud.InProcess)
            val result = withIo {
                registerCloudAccountUseCase.run(RegisterInCloudUseCase.Params(email))
            }
            if (result is Either.Left) sendEvent(Event.License.RegisterInCloud.Failed(result.a))
            if (result is Either.Right) {
                val merchantId = result.b
                sendEvent(Event.License.RegisterInCloud.Success(merchantId))
                saveMerchantId(merchantId)
                onSuccess?.invoke(merchantId)
            }
        }
    }

    /**
     * Success reports the returned flag as is. A cloud sign-in follows only when it is true; for
     * false the flow stops after the Success event.
     */
    private suspend fun activateTrialLicense(merchantId: String) {
        sendEvent(Event.License.ActivateTrial.InProcess)
        val result = withIo {
            activateTrialUseCase.run(ActivateTrialLicenseUseCase.Params(merchantId))
        }
        if (result is Either.Left) sendEvent(Event.License.ActivateTrial.Failed(result.a))
        if (result is Either.Right) {
            val isActivated: Boolean = result.b
            sendEvent(Event.License.ActivateTrial.Success(isActivated))
            if (isActivated) signInCloud()
        }
    }

    /**
     * Starts its own coroutine, so the caller returns before the save and sign-in finish.
     */
    private fun saveMerchantIdAndSignInCloud(merchantId: String) {
        launchOnMain {
            saveMerchantId(merchantId)
            signInCloud()
        }
    }

    /**
     * Also launches separately, so callers do not wait for the sign-in events.
     */
    private fun signInCloud() {
        launchOnMain {
            sendEvent(Event.License.SignInCloud.InProcess)
            val result: Either<Failure, UseCase.None> = withIo {
                // The stored token is forgotten before initialising. If forgetting fails,
                // initialisation is skipped and that failure becomes the result.
                val forgetResult = forgetCloudTokenUseCase.run()
                val initResult: Either<Failure, UseCase.None> = when (forgetResult) {
                    is Either.Left -> Either.Left(forgetResult.a)
                    is Either.Right -> initCloudLicenseUseCase.run()
                }
                // Any failure, from either step, triggers a reset. The flag passed tells the reset
                // whether the failure was an authentication error.
                if (initResult is Either.Left) {
                    resetCloudLicenseUseCase.run(
                        ResetCloudLicenseUseCase.Params(
                            initResult.a is Failure.License.Cloud.AuthenticationError
                        )
                    )
                }
                // The reset's own result is discarded; the UI sees only the forget or init
                // outcome.
                initResult
            }
            if (result is Either.Left) sendEvent(Event.License.SignInCloud.Failed(result.a))
            if (result is Either.Right) sendEvent(Event.License.SignInCloud.Success)
        }
    }

    private suspend fun changeToLicenseWorkMode(): Either<Failure, Boolean> {
        // Outside demo mode no change is requested. In demo mode the mode is switched to License,
        // and a Right result becomes true while a Left passes through.
        return if (settingsManager.license.workMode != LicenseWorkMode.Demo) {
            true.toRight()
        } else {
            changeLicenseWorkModeUseCase.run(
                ChangeLicenseWorkModeUseCase.Params(LicenseWorkMode.License)
            )
        }.map { true }
    }

    override fun loginByPinCode(pinCode: String) {
        launchOnMain {
            // This reuses the sign-in InProcess event. On success no Success event is sent here;
            // signInCloud later sends its own InProcess and then Success or Failed.
            sendEvent(Event.License.SignInCloud.InProcess)
            val result: Either<Failure, String> = withIo {
                val workModeResult = changeToLicenseWorkMode()
                when (workModeResult) {
                    is Either.Left -> Either.Left(workModeResult.a)
                    is Either.Right ->
                        loginCloudByPinCodeUseCase.run(LoginCloudByPinCodeUseCase.Params(pinCode))
                }
            }
            if (result is Either.Left) sendEvent(Event.License.SignInCloud.Failed(result.a))
            // The Right value is the merchant id returned by the PIN login. It is saved before the
            // cloud sign-in starts.
            if (result is Either.Right) saveMerchantIdAndSignInCloud(result.b)
        }
    }

    // endregion Обработка событий.

}
