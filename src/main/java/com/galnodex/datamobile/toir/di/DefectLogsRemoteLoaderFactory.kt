/*
 * Koin definition that creates a DefectLogsRemoteLoader. It passes in the accounting service, a
 * defect-log repository and three DTO savers, all resolved from the scope when the loader is
 * built.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectLogsRemoteLoaderFactory: Function2<Scope, ParametersHolder, DefectLogsRemoteLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogsRemoteLoader {
        // The provider's service property is read once, when invoke runs, so the loader gets
        // whatever that property returns at that moment.
        return DefectLogsRemoteLoader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            defectLogDbRepository = scope.get(),
            defectTypeDtoWithDataDbSaver = scope.get(),
            unitDtoWithDataDbSaver = scope.get(),
            nodeDtoWithDataDbSaver = scope.get()
        )
    }
}
