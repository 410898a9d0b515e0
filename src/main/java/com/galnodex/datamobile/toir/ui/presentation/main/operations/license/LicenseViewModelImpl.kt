/*
 * Drives the license screen. It reads the current license and license settings, runs license use
 * cases inside withIo, and reports each step to the UI as events. Most public actions follow the
 * same shape: launch on main, send an InProcess event, run a use case, then branch on the Either
 * to send Failed or Success/Finished. Many also send a refreshed UpdateLicenseData event. Shared
 * state is the running cloud-load job, which lets only one load run at a time, and a cached work
 * mode that only changeWorkMode updates. Binding, trial activation and pin login all lead into
 * loadLicenseFromCloud.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.utils.ClipboardUtils
import com.galnodex.datamobile.toir.data.managers.CloudLicenseManager
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.LicenseSettingsEntity
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.DeviceInBlackListChecker
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateCloudCertificateUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.BindCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CloudUserAccountDeleter
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ForgetCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.UnbindCloudLicenseUseCase
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseModules
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

import kotlinx.coroutines.Job

class LicenseViewModelImpl(
    private val activityEventBus: ActivityEventBus,
    private val licenseProvider: LicenseProvider,
    private val sessionProvider: SessionProvider,
    private val initCloudLicenseUseCase: InitCloudLicenseUseCase,
    private val checkTrialLicenseUseCase: CheckTrialLicenseUseCase,
    private val registerInCloudUseCase: RegisterInCloudUseCase,
    private val activateTrialUseCase: ActivateTrialLicenseUseCase,
    private val activateCloudCertificateUseCase: ActivateCloudCertificateUseCase,
    private val bindCloudLicenseUseCase: BindCloudLicenseUseCase,
    private val unbindCloudLicenseUseCase: UnbindCloudLicenseUseCase,
    private val settingsManager: SettingsManager,
    private val copyUtils: ClipboardUtils,
    private val deviceIdManager: DeviceIdManager,
    private val changeLicenseWorkModeUseCase: ChangeLicenseWorkModeUseCase,
    private val cloudLicenseManager: CloudLicenseManager,
    private val forgetCloudTokenUseCase: ForgetCloudTokenUseCase,
    private val resetCloudLicenseUseCase: ResetCloudLicenseUseCase,
    private val fileRepository: FileRepository,
    private val loginCloudByPinCodeUseCase: LoginCloudByPinCodeUseCase,
    private val deviceInBlackListChecker: DeviceInBlackListChecker,
    private val cloudUserAccountDeleter: CloudUserAccountDeleter,
    private val buildInfoProvider: BuildInfoProvider,
) : LicenseViewModel() {

    /**
     * Holds the latest cloud load so that a new loadLicenseFromCloud call or
     * cancelCloudConnectionCheck can cancel it; null until the first load.
     */
    private var loadLicenseFromCloudJob: Job? = null

    /**
     * A getter, so it calls settingsManager.license on every access instead of keeping a copy.
     * This lets reads after saveMerchantId go back to the settings manager.
     */
    private val licenseSettings: LicenseSettingsEntity get() = settingsManager.license
    /**
     * Read once at construction and afterwards changed only by changeWorkMode. checkPromoLicense
     * and checkLicenseSetup use this copy, while the UpdateLicenseData event and
     * canDeleteCloudUserAccount read workMode from the settings.
     */
    private var currentLicenseWorkMode: LicenseWorkMode = licenseSettings.workMode

    /**
     * The order matters for the UI: the device id goes out first, then an optional
     * PromoLicenseAllowed, and the full license snapshot last.
     */
    override fun initialize() {
        launchOnMain {
            updateDeviceId()
            checkPromoLicense()
            sendEvent(getEventLicenseDataFromSettings())
        }
    }

    /**
     * Builds the snapshot the screen renders. A failed blacklist check is reported as not
     * blacklisted through getOrElse(false). The license is fetched again for each of the two
     * permission flags.
     */
    private suspend fun getEventLicenseDataFromSettings(): Event.UpdateLicenseData {
        val license = licenseProvider.license()
        val inBlackList = deviceInBlackListChecker.run().getOrElse(false)
        return Event.UpdateLicenseData(
            license,
            licenseSettings.workMode,
            licenseSettings.merchantId,
            inBlackList,
            canUnbindLicense(licenseProvider.license()),
            canDeleteCloudUserAccount(licenseProvider.license()),
        )
    }

    override fun copyDeviceIdToClipboard() {
        launchOnMain {
            // A missing id or a failed clipboard copy both end in Failed.
            val result: Either<Failure, String> = withIo { deviceIdManager.getIdOrFail() }
            if (result is Either.Left) {
                sendEvent(Event.DeviceId.CopyToClipboard.Failed)
            }
            if (result is Either.Right) {
                // copyTextToClipboard reports success as a Boolean; only on true does the UI get
                // the copied id back in Success.
                if (copyUtils.copyTextToClipboard(result.b)) {
                    sendEvent(Event.DeviceId.CopyToClipboard.Success(result.b))
                } else sendEvent(Event.DeviceId.CopyToClipboard.Failed)
            }
        }
    }

    /**
     * Uses getId, not getIdOrFail, so it has no Failed branch; whatever getId returns is sent as
     * is.
     */
    private suspend fun updateDeviceId() {
        sendEvent(Event.DeviceId.Updated(deviceIdManager.getId()))
    }

    private suspend fun checkPromoLicense() {
        // All four conditions must hold. For example, in Demo work mode, or with an available
        // license or a lifetime license file present, no trial check is made and no event is sent.
        if (
            !licenseSettings.isPromoLicenseActivated
            && !licenseProvider.license().isAvailable
            && !fileRepository.isLifetimeLicenseFileExist()
            && currentLicenseWorkMode == LicenseWorkMode.License
        ) {
            // The merchant id may be null or empty here; it is passed to the use case unchanged.
            val result = withIo {
                checkTrialLicenseUseCase.run(CheckTrialLicenseUseCase.Params(licenseSettings.merchantId))
            }
            // A failed check and a false result are treated alike: nothing is sent.
            if (result is Either.Right && result.b) {
                // The offered license is built locally as a virtual cloud license with all modules
                // and no subscription type. The second argument is true when no merchant id is
                // stored yet.
                sendEvent(
                    Event.PromoLicenseAllowed(
                        License.getAvailable(
                            variant = LicenseVariant.Cloud,
                            source = LicenseSource.Virtual,
                            modules = LicenseModules.all(),
                            hasToir = true,
                            isNFR = false,
                            isDuplicate = false,
                            isOffline = false,
                            subscriptionType = null,
                            offlineModeType = null,
                        ),
                        licenseSettings.merchantId.isNullOrEmpty(),
                    )
                )
            }
        }
    }

    /**
     * The use case result only chooses between the Failed and Finished events. The steps after it
     * run in both cases.
     */
    override fun changeWorkMode(licenseWorkMode: LicenseWorkMode) {
        launchOnMain {
            sendEvent(Event.ChangeWorkMode.InProcess)

            val result = withIo {
                changeLicenseWorkModeUseCase.run(ChangeLicenseWorkModeUseCase.Params(licenseWorkMode))
            }
            if (result is Either.Left) {
                sendEvent(Event.ChangeWorkMode.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.ChangeWorkMode.Finished)
            }

            // The cached mode takes the requested value even when the use case returned Left.
            this@LicenseViewModelImpl.currentLicenseWorkMode = licenseWorkMode

            // Tells activity-level listeners about the license together with the newly cached
            // mode.
            activityEventBus.sendEvent(
                ActivityEvent.LicenseChanged(
                    licenseProvider.license(),
                    this@LicenseViewModelImpl.currentLicenseWorkMode,
                )
            )
            // The refresh comes first, then the promo check runs again, because its work-mode
            // condition may now pass or fail differently.
            sendEvent(getEventLicenseDataFromSettings())
            checkPromoLicense()
        }
    }

    override fun loadLicenseFromCloud() {
        // Cancels a still-running load before starting another, so the two loads do not interleave
        // their events or manager calls.
        loadLicenseFromCloudJob?.let {
            if (it.isActive) {
                this@LicenseViewModelImpl.loadLicenseFromCloudJob?.cancel()
            }
        }
        loadLicenseFromCloudJob = launchOnMain {
            // Reads the merchant id straight from the settings manager. A null, empty or blank id
            // ends the job with EmptyMerchantId and no InProcess event, and it leaves the cloud
            // manager untouched.
            settingsManager.license.merchantId.let {
                if (it.isNullOrBlank()) {
                    sendEvent(Event.InitCloudLicense.EmptyMerchantId)
                    return@launchOnMain
                }
            }

            sendEvent(Event.InitCloudLicense.InProcess)

            // The cloud manager is stopped before the token reset. It is started again only in the
            // last block, when its conditions hold.
            cloudLicenseManager.stop()

            // The stored cloud token is dropped first; the cloud license is only initialised if
            // that succeeds, and a token failure is carried on as the result.
            val result = withIo {
                when (val forgetResult = forgetCloudTokenUseCase.run()) {
                    is Either.Left -> Either.Left(forgetResult.a)
                    is Either.Right -> initCloudLicenseUseCase.run()
                }
            }
            // On failure the cloud license state is reset, unless the license comes from a file.
            // The reset flag is true only for Failure.License.Cloud.AuthenticationError; any other
            // failure passes false.
            if (result is Either.Left) {
                val failure = result.a
                if (licenseProvider.license().source != LicenseSource.File) {
                    resetCloudLicenseUseCase.run(
                        ResetCloudLicenseUseCase.Params(
                            failure is Failure.License.Cloud.AuthenticationError
                        )
                    )
                }
                sendEvent(Event.InitCloudLicense.Failed(failure))
            }
            if (result is Either.Right) {
                sendEvent(Event.InitCloudLicense.Finished)
            }

            // Sent after both success and failure, so the screen shows whatever state the load or
            // reset left behind.
            sendEvent(getEventLicenseDataFromSettings())

            // The manager restarts only when the provider asks for cloud checks and the signed-in
            // user isPermanently. If there is no signed user, or either check fails, the manager
            // stays stopped.
            if (licenseProvider.isNeedCheckCloud()) {
                sessionProvider.getSignedUser()?.let {
                    if (it.isPermanently) {
                        cloudLicenseManager.resetState()
                        cloudLicenseManager.start()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no load has been started. Cancelling a finished job has no effect.
     */
    override fun cancelCloudConnectionCheck() {
        loadLicenseFromCloudJob?.cancel()
    }

    /**
     * Success sends two events; the second hands the certificate back so the UI can request that
     * it be applied.
     */
    override fun activateCertificate(certificate: String) {
        launchOnMain {
            sendEvent(Event.ActivateCloudCertificate.InProcess)

            val result = withIo {
                activateCloudCertificateUseCase.run(ActivateCloudCertificateUseCase.Params(certificate))
            }
            if (result is Either.Left) {
                sendEvent(Event.ActivateCloudCertificate.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.ActivateCloudCertificate.Success)
                sendEvent(Event.RequestApplyLicenseAfterActivateCertificate(certificate))
            }
        }
    }

    /**
     * A successful bind starts a full cloud load, which cancels any load already running.
     */
    override fun bindCloudLicense(certificate: String) {
        launchOnMain {
            sendEvent(Event.BindCloudLicense.InProcess)

            val result = withIo {
                bindCloudLicenseUseCase.run(BindCloudLicenseUseCase.Params(certificate))
            }
            if (result is Either.Left) {
                sendEvent(Event.BindCloudLicense.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.BindCloudLicense.Success)
                loadLicenseFromCloud()
            }
        }
    }

    /**
     * On success the refresh is sent from a separately launched coroutine, not awaited inside this
     * one.
     */
    override fun unbindCloudLicense() {
        launchOnMain {
            sendEvent(Event.UnbindCloudLicense.InProcess)

            val result = withIo { unbindCloudLicenseUseCase.run() }
            if (result is Either.Left) {
                sendEvent(Event.UnbindCloudLicense.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.UnbindCloudLicense.Success)
                launchOnMain {
                    sendEvent(getEventLicenseDataFromSettings())
                }
            }
        }
    }

    /**
     * The merchant id must be saved before the load, because loadLicenseFromCloud reads it from
     * the settings and stops with EmptyMerchantId if none is stored.
     */
    private suspend fun saveMerchantIdAndSignInCloud(merchantId: String) {
        saveMerchantId(merchantId)
        loadLicenseFromCloud()
    }

    /**
     * The write runs in withIo; both events are then sent through withMain: MerchantUpdated first,
     * then a snapshot that already reflects the saved id.
     */
    private suspend fun saveMerchantId(merchantId: String) {
        withIo { settingsManager.license().saveMerchantId(merchantId) }
        withMain {
            sendEvent(Event.MerchantUpdated(merchantId = merchantId))
            sendEvent(getEventLicenseDataFromSettings())
        }
    }

    override fun registerInCloud(email: String) {
        register(email = email)
    }

    override fun registerInCloudAndActivateTrial(email: String) {
        // The callback ignores its merchant id argument. activateTrialLicense reads the id from
        // the settings, where saveMerchantId has already stored it.
        register(email = email, onSuccess = { activateTrialLicense() })
    }

    /**
     * onSuccess is optional and runs only after the Success event and the merchant id save have
     * both completed.
     */
    private fun register(email: String, onSuccess: (suspend (merchantId: String) -> Unit)? = null) {
        launchOnMain {
            sendEvent(Event.RegisterInCloud.InProcess)

            val result = withIo {
                registerInCloudUseCase.run(RegisterInCloudUseCase.Params(email))
            }
            if (result is Either.Left) {
                sendEvent(Event.RegisterInCloud.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.RegisterInCloud.Success(result.b))
                saveMerchantId(result.b)
                onSuccess?.invoke(result.b)
            }
        }
    }

    /**
     * Finished carries the use case Boolean. Only true triggers a cloud load; false ends the flow
     * after the event.
     */
    override fun activateTrialLicense() {
        launchOnMain {
            sendEvent(Event.ActivateTrial.InProcess)

            // The merchant id comes from the settings and may be null when none has been saved.
            val result = withIo { activateTrialUseCase.run(ActivateTrialLicenseUseCase.Params(licenseSettings.merchantId)) }
            if (result is Either.Left) {
                sendEvent(Event.ActivateTrial.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.ActivateTrial.Finished(result.b))
                if (result.b) loadLicenseFromCloud()
            }
        }
    }

    /**
     * Only saves the flag, with no event. From then on checkPromoLicense fails its first condition
     * and sends no promo offer.
     */
    override fun doNotRemindToCheckPromoLicense() {
        launchOnIo {
            settingsManager.license().saveIsPromoLicenseActivated()
        }
    }

    /**
     * Fails only in License work mode without an available license. Any other mode succeeds even
     * when no license is available.
     */
    override fun checkLicenseSetup() {
        launchOnMain {
            if (currentLicenseWorkMode == LicenseWorkMode.License && !licenseProvider.license().isAvailable) {
                sendEvent(Event.CheckLicenseSetup.Failed)
            } else {
                sendEvent(Event.CheckLicenseSetup.Success)
            }
        }
    }

    /**
     * The merchant id from the login result is saved, and then the cloud license is loaded with
     * it.
     */
    override fun loginByPinCode(pinCode: String) {
        launchOnMain {
            sendEvent(Event.SignInCloud.InProcess)

            val result = withIo {
                loginCloudByPinCodeUseCase.run(LoginCloudByPinCodeUseCase.Params(pinCode))
            }
            if (result is Either.Left) {
                sendEvent(Event.SignInCloud.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.SignInCloud.Success)
                saveMerchantIdAndSignInCloud(result.b)
            }
        }
    }

    /**
     * Differs from loginByPinCode in one way: it does not load from the cloud directly. A load
     * happens only if activateTrialLicense gets true back.
     */
    override fun loginByPinCodeAndActivateTrialLicense(pinCode: String?) {
        launchOnMain {
            sendEvent(Event.SignInCloud.InProcess)

            val result = withIo {
                loginCloudByPinCodeUseCase.run(LoginCloudByPinCodeUseCase.Params(pinCode))
            }
            if (result is Either.Left) {
                sendEvent(Event.SignInCloud.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.SignInCloud.Success)
                saveMerchantId(result.b)
                activateTrialLicense()
            }
        }
    }

    override fun logoutCloud() {
        launchOnMain {
            // Sends no InProcess or Failed events. On failure the cloud manager keeps running and
            // the screen is not refreshed. The reset also clears the merchant id.
            val result = withIo {
                resetCloudLicenseUseCase.run(ResetCloudLicenseUseCase.Params(isNeedResetMerchantId = true))
            }
            if (result is Either.Right) {
                cloudLicenseManager.stop()
                sendEvent(getEventLicenseDataFromSettings())
            }
        }
    }

    /**
     * Success sends only Finished; no refreshed license snapshot follows.
     */
    override fun deleteCloudUserAccount() {
        launchOnMain {
            sendEvent(Event.DeleteCloudUserAccount.InProcess)

            val result = withIo { cloudUserAccountDeleter.run() }
            if (result is Either.Left) {
                sendEvent(Event.DeleteCloudUserAccount.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.DeleteCloudUserAccount.Finished)
            }
        }
    }

    /**
     * All four conditions are needed. For example, an available cloud license with a Lifetime
     * subscription, or one with no stored merchant id, cannot be unbound.
     */
    private fun canUnbindLicense(license: License): Boolean {
        return license.variant == LicenseVariant.Cloud
                && license.isAvailable
                && license.subscriptionType != LicenseSubscriptionType.Lifetime
                && !licenseSettings.merchantId.isNullOrEmpty()
    }

    // При демо-режиме на устройстве всё запрещено (в том числе удаление аккаунта)
    private fun canDeleteCloudUserAccount(license: License): Boolean {
        // Checks workMode from the settings, not the cached currentLicenseWorkMode. It also
        // requires the build info provider to allow account deletion.
        return license.variant == LicenseVariant.Cloud
                && licenseSettings.workMode != LicenseWorkMode.Demo
                && !licenseSettings.merchantId.isNullOrEmpty()
                && buildInfoProvider.isAllowDeleteCloudAccount()
    }
}
