package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика [SignInViewModelImpl] (Вход в приложение / авторизация)
 */
internal val SignInViewModelDefinition: Scope.(ParametersHolder) -> SignInViewModel = { (activityEventBus: ActivityEventBus) ->
    SignInViewModelImpl(
        activityEventBus = activityEventBus,
        settingsManager = get(),
        cloudLicenseManager = get(),
        localStorageRepository = get(),
        licenseProvider = get(),
        accountingExchangeProvider = get(),
        getUsersUseCase = get(),
        checkAppLicenseAccessUseCase = get(),
        initCloudLicenseUseCase = get(),
        checkTrialLicenseUseCase = get(),
        registerInCloudUseCase = get(),
        activateTrialUseCase = get(),
        signInPerformer = get(),
        signInUserByBarcodePerformer = get(),
        defineIfShowCameraScannerUseCase = get(),
        changeLicenseWorkModeUseCase = get(),
        copyUtils = get(),
        logger = get(),
        isCanOpenSettingsFromSignInUseCase = get(),
        sessionProvider = get(),
        loginCloudByPinCodeUseCase = get(),
        deviceIdManager = get(),
        deviceInBlackListChecker = get()
    )
}
