package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика [LicenseViewModelImpl] (Лицензирование)
 */
internal val LicenseViewModelDefinition: Scope.(ParametersHolder) -> LicenseViewModel = { (activityEventBus: ActivityEventBus) ->
    LicenseViewModelImpl(
        activityEventBus = activityEventBus,
        licenseProvider = get(),
        sessionProvider = get(),
        activateCloudCertificateUseCase = get(),
        bindCloudLicenseUseCase = get(),
        unbindCloudLicenseUseCase = get(),
        settingsManager = get(),
        copyUtils = get(),
        deviceIdManager = get(),
        changeLicenseWorkModeUseCase = get(),
        cloudLicenseManager = get(),
        forgetCloudTokenUseCase = get(),
        initCloudLicenseUseCase = get(),
        resetCloudLicenseUseCase = get(),
        checkTrialLicenseUseCase = get(),
        registerInCloudUseCase = get(),
        activateTrialUseCase = get(),
        fileRepository = get(),
        loginCloudByPinCodeUseCase = get(),
        deviceInBlackListChecker = get(),
        cloudUserAccountDeleter = get(),
        buildInfoProvider = get()
    )
}
