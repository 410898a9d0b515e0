/*
 * Assembles DefectLogUnloader from nine scope-resolved dependencies. These include the local,
 * online, FTP and Yandex Disk log unloaders and the photo getter and unloader. Each of those is
 * itself built through its own Koin definition, such as the factories beside this one, so
 * resolving this one pulls in that whole chain.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectLogUnloader] */
object DefectLogUnloaderFactory : Function2<Scope, ParametersHolder, DefectLogUnloader> {
    /**
     * Parameters are ignored. A failure to resolve any nested unloader surfaces here as a failure
     * to build the whole unloader.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogUnloader {
        // Positional arguments must match the constructor order: license, settings, repository,
        // the four unloaders, then the photo getter and photo unloader.
        return DefectLogUnloader(
            scope.get(LicenseProvider::class),
            scope.get(SettingsManager::class),
            scope.get(DefectLogDbRepository::class),
            scope.get(DefectLogLocalUnloader::class),
            scope.get(DefectLogOnlineUnloader::class),
            scope.get(DefectLogFtpUnloader::class),
            scope.get(DefectLogYandexDiskUnloader::class),
            scope.get(UnsyncedDefectPhotosByLogIdGetter::class),
            scope.get(DefectPhotosUnloader::class),
        )
    }
}
