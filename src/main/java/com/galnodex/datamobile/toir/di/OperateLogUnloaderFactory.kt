/*
 * Builds the OperateLogUnloader and hands it the license provider, settings, the operate log
 * repository, all four per-destination operate log unloaders, the unsynced photo lookup and the
 * photo unloader. One object therefore holds every route for operate logs and their photos. Each
 * piece is looked up in the Koin scope, so each of those unloaders must also be resolvable there.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogUnloaderFactory : Function2<Scope, ParametersHolder, OperateLogUnloader> {
    /**
     * There are nine positional arguments, evaluated left to right. If one lookup fails, get
     * throws and none of the lookups after it are attempted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperateLogUnloader = OperateLogUnloader(
        scope.get<LicenseProvider>(),
        scope.get<SettingsManager>(),
        scope.get<OperateLogDbRepository>(),
        scope.get<OperateLogLocalUnloader>(),
        scope.get<OperateLogOnlineUnloader>(),
        scope.get<OperateLogFtpUnloader>(),
        scope.get<OperateLogYandexDiskUnloader>(),
        scope.get<UnsyncedOperatePhotosByLogIdGetter>(),
        scope.get<OperatePhotosUnloader>()
    )
}
