/*
 * Creates a RepairPhotosOnlineUnloader for Koin with the accounting remote service, last signed
 * user finder, device id manager, file repository and repair photo repository, all obtained from
 * the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosOnlineUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairPhotosOnlineUnloader] dependency. */
internal object RepairPhotosOnlineUnloaderDefinition : (Scope, ParametersHolder) -> RepairPhotosOnlineUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairPhotosOnlineUnloader {
        // As with the document online unloader, only the provider's service is passed, read once
        // at this point, so the instance keeps whatever service the provider exposed when it was
        // built.
        return RepairPhotosOnlineUnloader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            lastSignedUserFinder = scope.get(),
            deviceIdManager = scope.get(),
            fileRepository = scope.get(),
            repairPhotoDbRepository = scope.get()
        )
    }
}
