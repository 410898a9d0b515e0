/*
 * Supplies a DefectPhotosYandexDiskUnloader wired to the Yandex Disk repository and the defect
 * photo database repository, both resolved from the calling scope each time this definition runs.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectPhotosYandexDiskUnloaderFactory : Function2<Scope, ParametersHolder, DefectPhotosYandexDiskUnloader> {
    /**
     * The two arguments are positional and must keep the constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DefectPhotosYandexDiskUnloader = DefectPhotosYandexDiskUnloader(
        scope.get<YandexDiskRepository>(),
        scope.get<DefectPhotoDbRepository>()
    )
}
