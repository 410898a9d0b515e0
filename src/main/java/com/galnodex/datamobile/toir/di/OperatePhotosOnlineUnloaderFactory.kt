/*
 * Assembles an OperatePhotosOnlineUnloader for Koin from five scope lookups: the accounting remote
 * service, the last-signed-user finder, the device id manager, the file repository and the
 * operate-photo database repository. Like the sibling factories, it reads nothing from the
 * parameters holder.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosOnlineUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotosOnlineUnloaderFactory : Function2<Scope, ParametersHolder, OperatePhotosOnlineUnloader> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperatePhotosOnlineUnloader {
        return OperatePhotosOnlineUnloader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            lastSignedUserFinder = scope.get<LastSignedUserFinder>(),
            deviceIdManager = scope.get<DeviceIdManager>(),
            fileRepository = scope.get<FileRepository>(),
            operatePhotoDbRepository = scope.get<OperatePhotoDbRepository>()
        )
    }
}
