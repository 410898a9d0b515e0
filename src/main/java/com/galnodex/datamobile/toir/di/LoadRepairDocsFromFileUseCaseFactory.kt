/*
 * Builds a LoadRepairDocsFromFileUseCase from a FileRepository plus RepairDocDbRepository,
 * RepairTaskDbRepository and RepairToUserGroupDbRepository, all resolved from the requesting
 * scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.RepairToUserGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairDocsFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * GetRepairDocFilesIfExistsAndLoadUseCaseFactory resolves this use case as one of its own
 * dependencies. All four of these bindings must therefore be resolvable wherever that use case is
 * requested.
 */
internal object LoadRepairDocsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadRepairDocsFromFileUseCase> {
    /**
     * The four lookups run in argument order: FileRepository, RepairDocDbRepository,
     * RepairTaskDbRepository, then RepairToUserGroupDbRepository. For example, if the third has no
     * binding, Koin throws after the first two are resolved, and the fourth is never requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LoadRepairDocsFromFileUseCase =
        LoadRepairDocsFromFileUseCase(
            fileRepository = scope.get(FileRepository::class, null, null),
            repairDocDbRepository = scope.get(
                RepairDocDbRepository::class,
                null,
                null
            ),
            repairTaskDbRepository = scope.get(
                RepairTaskDbRepository::class,
                null,
                null
            ),
            repairToUserGroupDbRepository = scope.get(
                RepairToUserGroupDbRepository::class,
                null,
                null
            ),
        )
}
