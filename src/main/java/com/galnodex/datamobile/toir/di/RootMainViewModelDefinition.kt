package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика [RootMainViewModelImpl]
 */
internal val RootMainViewModelDefinition: Scope.(ParametersHolder) -> RootMainViewModel = {
    RootMainViewModelImpl(
        licenseProvider = get(),
        cloudLicenseManager = get(),
        sessionProvider = get(),
        onlineLogoutPerformer = get()
    )
}
