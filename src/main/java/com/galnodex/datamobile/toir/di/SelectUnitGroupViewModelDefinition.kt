/*
 * Builds the unit-group selection view model for Koin from a repository and a logger resolved from
 * the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Caller parameters are ignored. A missing definition for either type makes resolution throw
 * before the constructor runs.
 */
internal val SelectUnitGroupViewModelDefinition: (Scope, ParametersHolder) -> SelectUnitGroupViewModel = { scope, _ ->
    val unitGroupDbRepository = scope.get<UnitGroupDbRepository>()
    val logger = scope.get<Logger>()
    SelectUnitGroupViewModelImpl(
        unitGroupDbRepository,
        logger
    )
}
