/*
 * Drives the sign-in screen: it loads users and screen settings, runs a short queue of license and
 * changelog prompts, and signs a user in either from the list with a password or from a scanned
 * barcode. It also handles the screen's license info, cloud trial, language, settings and device
 * id actions. Most results go back to the screen as Event values through sendEvent. Work runs in a
 * main-thread coroutine that switches to IO for use cases and settings writes. The step queue is
 * shared state: init fills it, performNextStep consumes it head first, and most license flows call
 * performNextStep again when they end so the next prompt can appear.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import android.content.Context
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.utils.ClipboardUtils
import com.galnodex.datamobile.toir.data.managers.CloudLicenseManager
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.domain.usecases.DefineIfShowCameraScannerUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetUsersUseCase
import com.galnodex.datamobile.toir.domain.usecases.IsCanOpenSettingsFromSignInUseCase
import com.galnodex.datamobile.toir.domain.usecases.SignInPerformer
import com.galnodex.datamobile.toir.domain.usecases.SignInUserByBarcodePerformer
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.CheckAppLicenseAccessUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.DeviceInBlackListChecker
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase
import com.galnodex.datamobile.toir.extensions.entity.isDefault
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseModules
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * All collaborators come in through the constructor; the only mutable state of its own is users
 * and stepsList.
 */
internal class SignInViewModelImpl(
    private val sessionProvider: SessionProvider,
    private val settingsManager: SettingsManager,
    private val cloudLicenseManager: CloudLicenseManager,
    private val localStorageRepository: FileRepository,
    private val licenseProvider: LicenseProvider,
    private val accountingExchangeProvider: AccountingExchangeProvider,
    private val activityEventBus: ActivityEventBus,
    private val getUsersUseCase: GetUsersUseCase,
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessUseCase,
    private val initCloudLicenseUseCase: InitCloudLicenseUseCase,
    private val checkTrialLicenseUseCase: CheckTrialLicenseUseCase,
    private val registerInCloudUseCase: RegisterInCloudUseCase,
    private val activateTrialUseCase: ActivateTrialLicenseUseCase,
    private val signInPerformer: SignInPerformer,
    private val signInUserByBarcodePerformer: SignInUserByBarcodePerformer,
    private val defineIfShowCameraScannerUseCase: DefineIfShowCameraScannerUseCase,
    private val isCanOpenSettingsFromSignInUseCase: IsCanOpenSettingsFromSignInUseCase,
    private val changeLicenseWorkModeUseCase: ChangeLicenseWorkModeUseCase,
    private val deviceIdManager: DeviceIdManager,
    private val copyUtils: ClipboardUtils,
    private val logger: Logger,
    private val loginCloudByPinCodeUseCase: LoginCloudByPinCodeUseCase,
    private val deviceInBlackListChecker: DeviceInBlackListChecker
) : SignInViewModel() {

    /**
     * Prefix put in front of several log messages written by this view model.
     */
    override val componentName: String = "Экран авторизации =>"

    /**
     * Last user list loaded by loadUsers; stays null until a load returns Right.
     */
    private var users: List<User>? = null

    /**
     * Queue of startup prompts in the order fillSteps adds them; performNextStep always takes the
     * first entry.
     */
    private val stepsList = mutableListOf<StepType>()
    /**
     * Each value maps to one private handler in runStep.
     */
    private enum class StepType {
        CHECK_LICENSE_FILE_ON_DEMO, CHECK_TRIAL_LICENSE, SHOW_CHANGELOG
    }

    /**
     * Order matters: the cloud manager is stopped before loading, and the queue must be filled
     * before performNextStep, which returns at once on an empty list.
     */
    override fun init() {
        launchOnMain {
            stopCloudStateCheck()
            loadData()
            fillSteps()
            performNextStep()
        }
    }

    /**
     * Stops the cloud license manager first and only then clears its state.
     */
    private fun stopCloudStateCheck() {
        cloudLicenseManager.stop()
        cloudLicenseManager.resetState()
    }

    /**
     * Brackets user loading with LoadData events so the screen can show progress.
     */
    private suspend fun loadData() {
        sendEvent(Event.LoadData.InProcess)
        loadUsers()
        sendEvent(Event.LoadData.Finished)
    }

    /**
     * Builds the queue in a fixed order: demo file check, trial offer, changelog. Example: a demo
     * install with no promo flag, no available license, no lifetime file and a pending changelog
     * queues all three, while outside demo mode the first step is never added.
     */
    private fun fillSteps() {
        if (licenseProvider.isDemoMode()) {
            stepsList.add(StepType.CHECK_LICENSE_FILE_ON_DEMO)
        }

        // The trial offer is queued only when all three hold: the promo flag is unset, the current
        // license is not available and no lifetime license file is stored.
        if (!settingsManager.license.isPromoLicenseActivated
            && !licenseProvider.license().isAvailable
            && !localStorageRepository.isLifetimeLicenseFileExist()
        ) {
            stepsList.add(StepType.CHECK_TRIAL_LICENSE)
        }

        if (settingsManager.app.isNeedShowChangelog) {
            stepsList.add(StepType.SHOW_CHANGELOG)
        }
    }

    /**
     * Takes the head step, runs it, then removes that step from the queue; on an empty queue it
     * does nothing. Steps that end without a prompt, and the flows started from a prompt, call
     * back here, so the queue advances one step per call.
     */
    override fun performNextStep() {
        val currentStep = stepsList.firstOrNull() ?: return
        runStep(currentStep)
        stepsList.remove(currentStep)
    }

    /**
     * CHECK_TRIAL_LICENSE is handled by checkPromoLicense.
     */
    private fun runStep(step: StepType) {
        when (step) {
            StepType.CHECK_LICENSE_FILE_ON_DEMO -> checkLicenseFileOnDemo()
            StepType.CHECK_TRIAL_LICENSE -> checkPromoLicense()
            StepType.SHOW_CHANGELOG -> showChangelog()
        }
    }

    /**
     * Установлено демо приложение.
     * Проверка наличия файла лицензии во внутреннем хранилище.
     */
    private fun checkLicenseFileOnDemo() {
        // If a lifetime license file is found, the screen is asked to offer enabling it and the
        // queue waits; enableLicenseByFileFromDemo later advances it. With no file, the step is
        // skipped at once.
        launchOnMain {
            val isFileExist = localStorageRepository.isLifetimeLicenseFileExist()
            if (isFileExist) {
                sendEvent(Event.FindLicenseFileOnDemoMode)
            } else {
                performNextStep()
            }
        }
    }

    /**
     * Нет доступной лицензии и пробный период еще не активирован.
     * Проверяем, доступна ли пробная лицензия.
     */
    private fun checkPromoLicense() {
        launchOnMain {
            // The trial check runs on IO with the stored merchantId, which may be null or empty;
            // the same value later decides isRegisterOnCommit.
            val result = withIo {
                checkTrialLicenseUseCase.run(CheckTrialLicenseUseCase.Params(settingsManager.license.merchantId))
            }
            // A failed check is not shown to the user; it skips straight to the next step.
            if (result is Either.Left) {
                performNextStep()
            }
            if (result is Either.Right) {
                val isAllowedPromoLicense = result.b
                if (isAllowedPromoLicense) {
                    // Builds a preview of the cloud license a trial would give, with all modules,
                    // so the screen can show it before anything is activated.
                    val promoLicense = License.getAvailable(
                        variant = LicenseVariant.Cloud,
                        source = LicenseSource.Virtual,
                        modules = LicenseModules.all(),
                        hasToir = true,
                        isNFR = false,
                        isDuplicate = false,
                        isOffline = false,
                        subscriptionType = LicenseSubscriptionType.Cloud,
                        offlineModeType = null,
                    )

                    // isRegisterOnCommit is true when no merchantId is stored (null or empty). The
                    // queue stays on this step until one of the public trial methods or
                    // performNextStep is called.
                    sendEvent(Event.PromoLicenseAllowed(
                        previewLicense = promoLicense,
                        isRegisterOnCommit = settingsManager.license.merchantId.isNullOrEmpty()
                    ))
                } else {
                    performNextStep()
                }
            }
        }
    }

    /**
     * Показываем окно со списком изменений в приложении.
     */
    private fun showChangelog() {
        // Sends the event first, then stores false so the changelog step is not queued on later
        // starts. This step does not advance the queue itself.
        launchOnMain {
            sendEvent(Event.ShowChangelog)
            withIo { settingsManager.app().saveIsNeedShowChangelog(false) }
        }
    }

    /**
     * Загружаем пользователей в программе.
     * Получаем информацию, использовать ли камеру как сканер.
     * Получаем данные последней авторизованной сессии.
     */
    private fun loadUsers() {
        launchOnMain {
            val result = withIo { getUsersUseCase.run(GetUsersUseCase.Params()) }
            if (result is Either.Left) {
                logger.writeActionIfEnabled("$componentName Ошибка получения пользователей по причине: ${result.a}")
            }
            if (result is Either.Right) {
                val loadedUsers = result.b
                users = loadedUsers

                val isDemoMode = settingsManager.license.workMode == LicenseWorkMode.Demo
                // Example: a single user for which isDefault is true gives isAdminOnly true and
                // canSelectUser false. Two users outside demo mode give canSelectUser true, and
                // demo mode alone gives false.
                val isAdminOnly = loadedUsers.size == 1 && loadedUsers.all { user -> user.isDefault() }
                val isCanBeChanged = !isDemoMode && !isAdminOnly

                // Runs on the main dispatcher, outside withIo. If it returns Left, no Initialize
                // event is sent and the screen gets only the LoadData events.
                val showCameraResult = defineIfShowCameraScannerUseCase.run(DefineIfShowCameraScannerUseCase.Params())
                if (showCameraResult is Either.Right) {
                    val isShowCameraAsScanner = showCameraResult.b
                    // Null when no loaded user has the stored last signed id.
                    val userProfile = loadedUsers.find { u -> u.id == settingsManager.session.lastSignedUserId }
                    val selectedLanguage = settingsManager.language.language
                    val isShowButtonInSignin = settingsManager.language.isShowButtonInSignIn

                    sendEvent(Event.Initialize(
                        users = loadedUsers,
                        isShowCameraScanner = isShowCameraAsScanner,
                        lastSignedUser = userProfile,
                        language = selectedLanguage,
                        isShowLanguageButton = isShowButtonInSignin,
                        canSelectUser = isCanBeChanged
                    ))
                }
            }
        }
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
        tryToSignInByBarcode(barcodeData)
    }

    /**
     * The signed user comes from the performer's Right value, not from a screen selection. A Left
     * carries the error shown as SignIn.Failed.
     */
    private fun tryToSignInByBarcode(barcodeData: BarcodeData) {
        launchOnMain {
            sendEvent(Event.SignIn.InProcess)
            val result = withIo { signInUserByBarcodePerformer.run(barcodeData) }
            if (result is Either.Left) {
                sendEvent(Event.SignIn.Failed(result.a))
            }
            if (result is Either.Right) {
                val loggedInUser = result.b
                sendEvent(Event.SignIn.Finished)
                onLoginSuccess(loggedInUser)
            }
        }
    }

    /**
     * Two phases: the app license check runs first, and only its Right result starts
     * signInDirectly. A Left shows a license warning and the sign-in never starts.
     */
    override fun signIn(user: User, password: String?) {
        launchOnMain {
            logger.writeUserActionIfEnabled("Пользователь нажал \"Вход\"")

            sendEvent(Event.CheckLicense.InProcess)
            val result = withIo { checkAppLicenseAccessUseCase.run() }
            if (result is Either.Left) {
                sendEvent(Event.CheckLicense.ShowLicenseWarning(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.CheckLicense.Success)
                signInDirectly(user, password)
            }
        }
    }

    /**
     * The exchange setup runs in the same IO block just before signInPerformer, so an online
     * connection is configured before the credentials are checked. The password may be null and is
     * passed to the performer as is.
     */
    private fun signInDirectly(user: User, password: String?) {
        launchOnMain {
            sendEvent(Event.SignIn.InProcess)
            val result = withIo {
                setupRemoteExchangeIfNeeded()
                signInPerformer.run(user, password)
            }
            if (result is Either.Left) {
                val errorMessage = result.a
                logger.writeActionIfEnabled("Авторизация не удалась", errorMessage)
                sendEvent(Event.SignIn.Failed(errorMessage))
            }
            if (result is Either.Right) {
                sendEvent(Event.SignIn.Finished)
                onLoginSuccess(user)
            }
        }
    }

    /**
     * Shared ending of both sign-in paths: logs the user id and tells the screen which user is
     * signed in.
     */
    private suspend fun onLoginSuccess(user: User) {
        logger.writeActionIfEnabled("$componentName Успешная авторизация", user.id)
        sendEvent(Event.LoginSuccess(user))
    }

    /**
     * Goes through the activity bus instead of sendEvent, so the camera scanner is launched at
     * activity level.
     */
    override fun requestOpenPhotoScanner() {
        activityEventBus.sendEvent(ActivityEvent.LaunchPhotoScanner)
    }

    /**
     * The language is saved on IO before LanguageChanged is sent, so the screen reacts to a stored
     * choice.
     */
    override fun changeLanguage(context: Context, language: Language) {
        launchOnMain {
            withIo { settingsManager.language().saveLanguage(context, language) }
            sendEvent(Event.LanguageChanged(language))
        }
    }

    /**
     * Runs wholly on IO and switches to main only to send the event. A failing blacklist check
     * counts as not banned through getOrElse(false).
     */
    override fun checkLicenseState() {
        launchOnIo {
            val deviceId = deviceIdManager.getId()
            val workMode = settingsManager.license.workMode
            val license = licenseProvider.license()
            val isInBlackList = deviceInBlackListChecker.run().getOrElse(false)
            val merchantId = settingsManager.license.merchantId

            val licenseInfo = Event.RequireShowLicenseInfo(
                deviceId = deviceId,
                license = license,
                isBanned = isInBlackList,
                merchantId = merchantId,
                licenseWorkMode = workMode
            )
            withMain { sendEvent(licenseInfo) }
        }
    }

    /**
     * Switches the work mode to License. On Left, the screen sees the failure and the queue moves
     * on. On Right, the license and mode are read back after the switch and broadcast on the
     * activity bus before the access check.
     */
    override fun enableLicenseByFileFromDemo() {
        launchOnMain {
            sendEvent(Event.EnableLicenseByFileFromDemo.InProcess)
            val result = withIo {
                changeLicenseWorkModeUseCase.run(ChangeLicenseWorkModeUseCase.Params(LicenseWorkMode.License))
            }
            if (result is Either.Left) {
                sendEvent(Event.EnableLicenseByFileFromDemo.Failed(result.a))
                performNextStep()
            }
            if (result is Either.Right) {
                activityEventBus.sendEvent(ActivityEvent.LicenseChanged(
                    license = licenseProvider.license(),
                    licenseWorkMode = settingsManager.license.workMode
                ))
                // The switch keeps License mode even when the file is refused, so the check that
                // signing in runs tells the user now.
                when (val check = withIo { checkAppLicenseAccessUseCase.run() }) {
                    is Either.Left -> sendEvent(Event.EnableLicenseByFileFromDemo.Failed(check.a))
                    is Either.Right -> sendEvent(Event.EnableLicenseByFileFromDemo.Finished)
                }
                performNextStep()
            }
        }
    }

    /**
     * Registration comes first; activateTrialLicense runs only on success. A failed registration
     * reports the error and skips the rest of the trial step.
     */
    override fun registerInCloudAndActivateTrial(email: String) {
        launchOnMain {
            sendEvent(Event.RegisterInCloud.InProcess)
            val result = withIo { registerInCloudUseCase.run(RegisterInCloudUseCase.Params(email)) }
            if (result is Either.Left) {
                sendEvent(Event.RegisterInCloud.Failed(result.a))
                performNextStep()
            }
            if (result is Either.Right) {
                sendEvent(Event.RegisterInCloud.Success(result.b))
                activateTrialLicense()
            }
        }
    }

    /**
     * Activates the trial for the stored merchantId. Right(true) goes on to checkCloudLicense,
     * while Right(false) and Left both move the queue on without it.
     */
    override fun activateTrialLicense() {
        launchOnMain {
            sendEvent(Event.ActivateTrial.InProcess)
            val result = withIo {
                activateTrialUseCase.run(ActivateTrialLicenseUseCase.Params(settingsManager.license.merchantId))
            }
            if (result is Either.Left) {
                sendEvent(Event.ActivateTrial.Failed(result.a))
                performNextStep()
            }
            if (result is Either.Right) {
                val isSuccess = result.b
                sendEvent(Event.ActivateTrial.Success(isSuccess))
                if (isSuccess) {
                    checkCloudLicense()
                } else {
                    performNextStep()
                }
            }
        }
    }

    /**
     * Initializes the cloud license and reports the outcome. Both branches advance the queue, so a
     * successful activation always ends the trial step here.
     */
    private suspend fun checkCloudLicense() {
        sendEvent(Event.CheckLicense.InProcess)
        val result = withIo { initCloudLicenseUseCase.run() }
        if (result is Either.Left) {
            sendEvent(Event.CheckLicense.ShowLicenseWarning(result.a))
            performNextStep()
        }
        if (result is Either.Right) {
            sendEvent(Event.CheckLicense.Success)
            performNextStep()
        }
    }

    /**
     * Устанавливаем соединение с УС, если:
     * Данные онлайн подключения заполнены
     * Если он еще не проинициализирован
     * Если разрешена работа в онлайн режиме
     * Если стоит соответствующий тип обмена
     * Если заполнена настройка endpoint
     */
    private fun setupRemoteExchangeIfNeeded() {
        // No saved online settings means there is nothing to set up.
        val savedSettings = settingsManager.exchange.onlineSettings
        if (savedSettings != null) {
            // An already initialized service is left as it is, so repeated sign-ins do not rebuild
            // it.
            val isNew = !accountingExchangeProvider.service.isInitialized()
            val isAllowed = licenseProvider.isAllowOnline()
            val isOnlineType = settingsManager.exchange.exchangeType == ExchangeType.ONLINE
            // An endpoint made only of spaces counts as unset.
            val isAddrSet = savedSettings.endpoint.isNotBlank()

            if (isNew && isAllowed && isOnlineType && isAddrSet) {
                accountingExchangeProvider.setup(
                    AccountingServiceSettings.buildWith(
                        settings = savedSettings,
                        isWriteNetworkLog = settingsManager.app.isWriteNetworkLog,
                        useExchangeEmulation = settingsManager.app.useExchangeEmulation
                    )
                )
            }
        }
    }

    /**
     * Saving the promo flag makes fillSteps skip the trial offer on later starts. This call does
     * not advance the current queue.
     */
    override fun doNotRemindToCheckPromoLicense() {
        launchOnIo {
            settingsManager.license().saveIsPromoLicenseActivated()
        }
    }

    /**
     * A Left sends Fail with the reason and leaves the session untouched. The session is applied
     * only on Right.
     */
    override fun requestOpenSettings(user: User, password: String?) {
        launchOnMain {
            logger.writeUserActionIfEnabled("$componentName Пользователь нажал \"Настройки\"")
            val result = withIo {
                isCanOpenSettingsFromSignInUseCase.run(IsCanOpenSettingsFromSignInUseCase.Params(user, password))
            }
            if (result is Either.Left) {
                sendEvent(Event.Fail(result.a))
            }
            if (result is Either.Right) {
                // Заполнение данных о сессии пользователя для навигации с помощью провайдера сессий
                sessionProvider.applySignedUser(user, false)
                sendEvent(Event.OpenSettings)
            }
        }
    }

    /**
     * Nothing is sent when the device id is null. Otherwise, the result of the copy decides which
     * DeviceId event the screen gets.
     */
    override fun copyDeviceIdToClipboard() {
        launchOnMain {
            deviceIdManager.getId()?.let { deviceId ->
                val isCopied = copyUtils.copyTextToClipboard(deviceId)
                if (isCopied) {
                    sendEvent(Event.DeviceId.CopyToClipboardSuccess(deviceId))
                } else {
                    sendEvent(Event.DeviceId.CopyToClipboardFailed)
                }
            }
        }
    }

    /**
     * The pin code may be null and is passed as is. On Left, the screen sees the failure and the
     * queue is not advanced here. On Right, the returned merchantId is saved before the trial is
     * activated.
     */
    override fun loginByPinCodeAndActivateTrialLicense(pinCode: String?) {
        launchOnMain {
            sendEvent(Event.SignInCloud.InProcess)
            val result = withIo { loginCloudByPinCodeUseCase.run(LoginCloudByPinCodeUseCase.Params(pinCode)) }
            if (result is Either.Left) {
                sendEvent(Event.SignInCloud.Failed(result.a))
            }
            if (result is Either.Right) {
                val merchantId = result.b
                sendEvent(Event.SignInCloud.Success)
                saveMerchantIdAndActivateTrialLicense(merchantId)
            }
        }
    }

    /**
     * The save must finish first because activateTrialLicense reads merchantId from settings when
     * it runs.
     */
    private suspend fun saveMerchantIdAndActivateTrialLicense(merchantId: String) {
        saveMerchantId(merchantId)
        activateTrialLicense()
    }

    /**
     * Writes the merchantId on IO and suspends until the write returns.
     */
    private suspend fun saveMerchantId(merchantId: String) {
        withIo {
            settingsManager.license().saveMerchantId(merchantId)
        }
    }
}
