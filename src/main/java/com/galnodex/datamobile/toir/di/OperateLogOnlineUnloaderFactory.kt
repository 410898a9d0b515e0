package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogOnlineUnloaderFactory : Function2<Scope, ParametersHolder, OperateLogOnlineUnloader> {
    /**
     * The service getter runs once, while this unloader is built, and only its result is passed in; the
     * provider itself is not handed over.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperateLogOnlineUnloader = OperateLogOnlineUnloader(
        scope.get<AccountingExchangeProvider>().service,
        scope.get<LastSignedUserFinder>(),
        scope.get<DeviceIdManager>(),
        scope.get<OperateLogDbRepository>(),
        scope.get<UnsyncedOperatePhotosByLogIdGetter>(),
    )
}
