/*
 * Produces a LoadRepairMaterialValuesFromFileUseCase when Koin invokes this Function2 with a scope
 * and its parameter holder.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairMaterialValuesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadRepairMaterialValuesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadRepairMaterialValuesFromFileUseCase> {
    /**
     * Both dependencies are fetched from that scope on each call, and the resulting use case is
     * newly constructed every time.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadRepairMaterialValuesFromFileUseCase = LoadRepairMaterialValuesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<RepairMaterialValueDbRepository>()
    )
}
