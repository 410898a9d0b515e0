/*
 * Builds a DefectPhotosOnlineUnloader for Koin. The exchange provider's service is passed in
 * instead of the provider itself. The user finder, device id manager, file repository and photo
 * repository are resolved directly from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosOnlineUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectPhotosOnlineUnloader] */
object DefectPhotosOnlineUnloaderFactory :
    Function2<Scope, ParametersHolder, DefectPhotosOnlineUnloader> {
    /**
     * Parameters are unused, and any of the five lookups failing aborts construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectPhotosOnlineUnloader {
        // The service is read once here, so the unloader holds the provider's service as it is at
        // construction time.
        val accountingExchangeProvider = scope.get<AccountingExchangeProvider>()
        // Positional arguments must stay in constructor order, with the service first and the
        // photo repository last.
        return DefectPhotosOnlineUnloader(
            accountingExchangeProvider.service,
            scope.get(LastSignedUserFinder::class),
            scope.get(DeviceIdManager::class),
            scope.get(FileRepository::class),
            scope.get(DefectPhotoDbRepository::class),
        )
    }
}
