/*
 * Creates a RepairDocOnlineUnloader for Koin, pulling the user finder, device id manager, DTO
 * preparator and status setter from the scope and the remote service from an
 * AccountingExchangeProvider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocOnlineUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocOnlineUnloader] dependency. */
internal object RepairDocOnlineUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocOnlineUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocOnlineUnloader {
        // The provider itself is not passed on: its service property is read once, while the
        // arguments are evaluated, so the unloader keeps the service the provider exposed at
        // construction time.
        return RepairDocOnlineUnloader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            lastSignedUserFinder = scope.get(),
            deviceIdManager = scope.get(),
            repairDocDtoForOnlineUnloadPreparator = scope.get(),
            repairDocUnloadStatusSetter = scope.get()
        )
    }
}
