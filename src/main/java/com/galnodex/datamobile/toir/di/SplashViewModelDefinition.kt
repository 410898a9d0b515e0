package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.splash.SplashViewModel
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика [SplashViewModelImpl]
 */
internal val SplashViewModelDefinition: Scope.(ParametersHolder) -> SplashViewModel = {
    SplashViewModelImpl(
        settingsManager = get(),
        initAppUseCase = get()
    )
}
