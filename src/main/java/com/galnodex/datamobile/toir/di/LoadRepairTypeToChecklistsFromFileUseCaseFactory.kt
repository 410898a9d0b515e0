/*
 * Builds a LoadRepairTypeToChecklistsFromFileUseCase from the Koin scope, pairing a FileRepository
 * with a RepairTypeToChecklistDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypeToChecklistsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadRepairTypeToChecklistsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadRepairTypeToChecklistsFromFileUseCase> {
    /**
     * Both gets are passed positionally, so their order has to follow the use case constructor's
     * parameter order. Nothing is read from parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadRepairTypeToChecklistsFromFileUseCase =
        LoadRepairTypeToChecklistsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<RepairTypeToChecklistDbRepository>()
        )
}
