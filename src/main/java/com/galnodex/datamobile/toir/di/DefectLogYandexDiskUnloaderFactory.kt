/*
 * Builds a DefectLogYandexDiskUnloader for Koin from settings, the Yandex Disk repository, the
 * file repository and the defect log repository. All four are resolved from the calling scope, and
 * the injection parameters are ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectLogYandexDiskUnloader] */
object DefectLogYandexDiskUnloaderFactory :
    Function2<Scope, ParametersHolder, DefectLogYandexDiskUnloader> {
    /**
     * Every dependency must already be registered in the scope, or the call fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogYandexDiskUnloader {
        // Arguments are positional, so settings must come first and the log repository last, as
        // the constructor expects.
        return DefectLogYandexDiskUnloader(
            scope.get(SettingsManager::class),
            scope.get(YandexDiskRepository::class),
            scope.get(FileRepository::class),
            scope.get(DefectLogDbRepository::class),
        )
    }
}
