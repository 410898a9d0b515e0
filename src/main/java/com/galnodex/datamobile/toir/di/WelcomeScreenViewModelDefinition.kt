/*
 * Builds the welcome screen's view model for Koin. A lambda resolves eleven dependencies from the
 * scope, mostly license use cases alongside settings, a license provider and a file repository,
 * and passes them to WelcomeScreenViewModelImpl. The caller receives only the
 * WelcomeScreenViewModel interface. Each call of the lambda produces a fresh instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ForgetCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored, so nothing supplied at injection time reaches the view model.
 * All eleven lookups complete before the constructor is called, and if one type has no definition,
 * resolution throws and no instance is made. The arguments are positional. Any added or removed
 * dependency needs both a new get here and the matching slot in WelcomeScreenViewModelImpl's
 * parameter order.
 */
internal val WelcomeScreenViewModelDefinition: (Scope, ParametersHolder) -> WelcomeScreenViewModel = { scope, _ ->
    val settingsManager = scope.get<SettingsManager>()
    val licenseProvider = scope.get<LicenseProvider>()
    val checkTrialLicenseUseCase = scope.get<CheckTrialLicenseUseCase>()
    val activateTrialLicenseUseCase = scope.get<ActivateTrialLicenseUseCase>()
    val registerInCloudUseCase = scope.get<RegisterInCloudUseCase>()
    val initCloudLicenseUseCase = scope.get<InitCloudLicenseUseCase>()
    val forgetCloudTokenUseCase = scope.get<ForgetCloudTokenUseCase>()
    val resetCloudLicenseUseCase = scope.get<ResetCloudLicenseUseCase>()
    val fileRepository = scope.get<FileRepository>()
    val changeLicenseWorkModeUseCase = scope.get<ChangeLicenseWorkModeUseCase>()
    val loginCloudByPinCodeUseCase = scope.get<LoginCloudByPinCodeUseCase>()
    WelcomeScreenViewModelImpl(
        settingsManager,
        licenseProvider,
        checkTrialLicenseUseCase,
        activateTrialLicenseUseCase,
        registerInCloudUseCase,
        initCloudLicenseUseCase,
        forgetCloudTokenUseCase,
        resetCloudLicenseUseCase,
        fileRepository,
        changeLicenseWorkModeUseCase,
        loginCloudByPinCodeUseCase
    )
}
