/*
 * Builds the node-selection view model for Koin. It combines two values supplied by the caller at
 * injection time with eight dependencies resolved from the scope, and passes them to
 * SelectNodeViewModelImpl. Callers see the result only as SelectNodeViewModel, and each call of
 * the lambda constructs a new instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are read by position. Index 0 must be a ToirRouteDestination and index 1 a String,
 * and Koin's elementAt throws if fewer than two were supplied. Both values go first to the
 * constructor, ahead of the scope-resolved dependencies. All arguments are positional, so this
 * order must stay aligned with SelectNodeViewModelImpl's parameter list.
 */
internal val SelectNodeViewModelDefinition: (Scope, ParametersHolder) -> SelectNodeViewModel = { scope, params ->
    val firstParam = params.elementAt<ToirRouteDestination>(0, ToirRouteDestination::class)
    val secondParam = params.elementAt<String>(1, String::class)
    val nodeDbRepository = scope.get<NodeDbRepository>()
    val getNodesByBarcodeUseCase = scope.get<GetNodesByBarcodeUseCase>()
    val getNodesByNfcUseCase = scope.get<GetNodesByNfcUseCase>()
    val getNodesByRfidUseCase = scope.get<GetNodesByRfidUseCase>()
    val logger = scope.get<Logger>()
    val settingsManager = scope.get<SettingsManager>()
    val unloadBookItemPhotosToFtpUseCase = scope.get<UnloadBookItemPhotosToFtpUseCase>()
    val unloadBookItemPhotosToYandexDiskUseCase = scope.get<UnloadBookItemPhotosToYandexDiskUseCase>()

    SelectNodeViewModelImpl(
        firstParam,
        secondParam,
        nodeDbRepository,
        getNodesByBarcodeUseCase,
        getNodesByNfcUseCase,
        getNodesByRfidUseCase,
        logger,
        settingsManager,
        unloadBookItemPhotosToFtpUseCase,
        unloadBookItemPhotosToYandexDiskUseCase
    )
}
