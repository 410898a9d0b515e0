/*
 * Builds a DeleteDefectByIdUseCase over the DefectLogDbRepository from the Koin scope. The
 * defect-preparing and orphan-defect-deleting factories also request this repository type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteDefectByIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val deleteDefectByIdUseCaseFactory: Scope.(ParametersHolder) -> DeleteDefectByIdUseCase =
    { DeleteDefectByIdUseCase(get<DefectLogDbRepository>()) }
