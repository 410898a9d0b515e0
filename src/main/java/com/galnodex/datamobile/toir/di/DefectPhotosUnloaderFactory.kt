/*
 * Builds a DefectPhotosUnloader from seven collaborators pulled from the Koin scope: the license
 * provider, settings, four destination unloaders (local, online, FTP, Yandex Disk) and the defect
 * photo database repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectPhotosUnloaderFactory : Function2<Scope, ParametersHolder, DefectPhotosUnloader> {
    /**
     * Arguments are positional and are resolved left to right. If any of them has no definition in
     * the scope, get throws and the unloader is never built. Which destination gets used is not
     * decided here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DefectPhotosUnloader = DefectPhotosUnloader(
        scope.get<LicenseProvider>(),
        scope.get<SettingsManager>(),
        scope.get<DefectPhotosLocalUnloader>(),
        scope.get<DefectPhotosOnlineUnloader>(),
        scope.get<DefectPhotosFtpUnloader>(),
        scope.get<DefectPhotosYandexDiskUnloader>(),
        scope.get<DefectPhotoDbRepository>()
    )
}
