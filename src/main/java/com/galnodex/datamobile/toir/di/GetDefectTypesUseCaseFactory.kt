/*
 * Builds a GetDefectTypesUseCase over the DefectTypeDbRepository from the Koin scope. The
 * DefectTypesDeleter factory resolves this same repository type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectTypesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getDefectTypesUseCaseFactory: Scope.(ParametersHolder) -> GetDefectTypesUseCase =
    { GetDefectTypesUseCase(get<DefectTypeDbRepository>()) }
