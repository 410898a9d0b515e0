/*
 * Creates an OperateLogYandexDiskUnloader from settings, the Yandex Disk repository, the file
 * repository and the operate log database repository, and resolves all four from the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogYandexDiskUnloaderFactory :
    Function2<Scope, ParametersHolder, OperateLogYandexDiskUnloader> {
    /**
     * Unlike the defect photo Yandex Disk unloader, this one also receives settings and the file
     * repository. The four arguments are positional and must keep the constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperateLogYandexDiskUnloader =
        OperateLogYandexDiskUnloader(
            scope.get<SettingsManager>(),
            scope.get<YandexDiskRepository>(),
            scope.get<FileRepository>(),
            scope.get<OperateLogDbRepository>()
        )
}
