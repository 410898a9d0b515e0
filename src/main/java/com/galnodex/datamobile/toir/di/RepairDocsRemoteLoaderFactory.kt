/*
 * Koin definition that builds a RepairDocsRemoteLoader. It supplies the accounting service,
 * repositories for repair documents, repair tasks and repair-to-user-group links, a document
 * deleter and three DTO savers.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocsRemoteLoaderFactory: Function2<Scope, ParametersHolder, RepairDocsRemoteLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairDocsRemoteLoader {
        // Repositories are resolved by their declared constructor types with no qualifier, so two
        // parameters of the same type would receive the same definition.
        return RepairDocsRemoteLoader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            repairDocDbRepository = scope.get(),
            repairTaskDbRepository = scope.get(),
            repairDocDeleter = scope.get(),
            repairToUserGroupDbRepository = scope.get(),
            repairTypeDtoWithDataDbSaver = scope.get(),
            unitDtoWithDataDbSaver = scope.get(),
            nodeDtoWithDataDbSaver = scope.get()
        )
    }
}
