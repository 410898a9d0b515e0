/*
 * Builds a LoadSystemsFromFileUseCase from the Koin scope, giving it a FileRepository and three
 * log repositories: defect, repair and operate.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadSystemsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadSystemsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadSystemsFromFileUseCase> {
    /**
     * Each get resolves its type independently from scope, so the use case cannot be created if
     * any of the four definitions is missing. The parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadSystemsFromFileUseCase =
        LoadSystemsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<DefectLogDbRepository>(),
            scope.get<RepairLogDbRepository>(),
            scope.get<OperateLogDbRepository>()
        )
}
