/*
 * Builds the unit-selection view model for Koin. It combines two positional values supplied by the
 * caller at injection time with nine dependencies resolved from the scope, and passes them to
 * SelectUnitViewModelImpl. Callers see the result only as SelectUnitViewModel, and each call of
 * the lambda constructs a new instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckNodesByUnitIdExistsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Index 0 of the parameters is read as a ToirRouteDestination and index 1 as a String, so callers
 * must pass exactly that order, and elementAt throws when fewer than two are present. These two
 * values are the first constructor arguments. The nine scope lookups follow, including
 * CheckNodesByUnitIdExistsUseCase in fifth place. All of them must run before construction, and if
 * any type lacks a definition, nothing is built. Arguments are positional, so reordering them must
 * match the constructor's parameters.
 */
internal val SelectUnitViewModelDefinition: (Scope, ParametersHolder) -> SelectUnitViewModel = { scope, params ->
    val firstParam = params.elementAt<ToirRouteDestination>(0, ToirRouteDestination::class)
    val secondParam = params.elementAt<String>(1, String::class)
    val unitDbRepository = scope.get<UnitDbRepository>()
    val getUnitsByBarcodeUseCase = scope.get<GetUnitsByBarcodeUseCase>()
    val getUnitsByNfcUseCase = scope.get<GetUnitsByNfcUseCase>()
    val getUnitsByRfidUseCase = scope.get<GetUnitsByRfidUseCase>()
    val checkNodesByUnitIdExistsUseCase = scope.get<CheckNodesByUnitIdExistsUseCase>()
    val logger = scope.get<Logger>()
    val settingsManager = scope.get<SettingsManager>()
    val unloadBookItemPhotosToFtpUseCase = scope.get<UnloadBookItemPhotosToFtpUseCase>()
    val unloadBookItemPhotosToYandexDiskUseCase = scope.get<UnloadBookItemPhotosToYandexDiskUseCase>()

    SelectUnitViewModelImpl(
        firstParam,
        secondParam,
        unitDbRepository,
        getUnitsByBarcodeUseCase,
        getUnitsByNfcUseCase,
        getUnitsByRfidUseCase,
        checkNodesByUnitIdExistsUseCase,
        logger,
        settingsManager,
        unloadBookItemPhotosToFtpUseCase,
        unloadBookItemPhotosToYandexDiskUseCase
    )
}
