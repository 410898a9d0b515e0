/*
 * Builds the load-data screen's view model for Koin. It resolves six dependencies from the given
 * scope and hands them to LoadDataViewModelImpl, exposed only as LoadDataViewModel.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromFtpLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromYandexDiskLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.OnlineDataLoader
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Caller parameters are ignored. If any of the six lookups has no definition, resolution throws
 * before the constructor runs. Constructor arguments are positional, so their order must match
 * LoadDataViewModelImpl's parameters.
 */
internal val LoadDataViewModelDefinition: (Scope, ParametersHolder) -> LoadDataViewModel = { scope, _ ->
    val settingsManager = scope.get<SettingsManager>()
    val localDataLoader = scope.get<LocalDataLoader>()
    val onlineDataLoader = scope.get<OnlineDataLoader>()
    val exchangeFilesFromFtpLoader = scope.get<ExchangeFilesFromFtpLoader>()
    val exchangeFilesFromYandexDiskLoader = scope.get<ExchangeFilesFromYandexDiskLoader>()
    val logger = scope.get<Logger>()
    LoadDataViewModelImpl(
        settingsManager,
        localDataLoader,
        onlineDataLoader,
        exchangeFilesFromFtpLoader,
        exchangeFilesFromYandexDiskLoader,
        logger
    )
}
