/*
 * Builds a DefectLogOnlineUnloader for Koin. The exchange provider is resolved first, and only its
 * service is handed to the unloader. The user finder, device id manager, log repository and
 * unsynced-photo getter come straight from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectLogOnlineUnloader] */
object DefectLogOnlineUnloaderFactory : Function2<Scope, ParametersHolder, DefectLogOnlineUnloader> {
    /**
     * Injection parameters are unused, and a missing definition for any of the five dependencies
     * makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogOnlineUnloader {
        // The service is read once at construction, so the unloader keeps whatever service object
        // the provider returns at that moment.
        val accountingExchangeProvider = scope.get<AccountingExchangeProvider>()
        // Arguments are positional, so their order must follow the constructor's parameter order.
        return DefectLogOnlineUnloader(
            accountingExchangeProvider.service,
            scope.get(LastSignedUserFinder::class),
            scope.get(DeviceIdManager::class),
            scope.get(DefectLogDbRepository::class),
            scope.get(UnsyncedDefectPhotosByLogIdGetter::class),
        )
    }
}
