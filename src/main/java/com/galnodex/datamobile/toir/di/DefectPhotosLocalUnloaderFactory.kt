/*
 * Builds a DefectPhotosLocalUnloader for Koin from the file repository and the defect photo
 * repository. Both are taken from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectPhotosLocalUnloader] */
object DefectPhotosLocalUnloaderFactory :
    Function2<Scope, ParametersHolder, DefectPhotosLocalUnloader> {
    /**
     * Injection parameters are ignored, and both dependencies must be defined in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectPhotosLocalUnloader {
        // Arguments are positional and follow the constructor order.
        return DefectPhotosLocalUnloader(
            scope.get(FileRepository::class),
            scope.get(DefectPhotoDbRepository::class),
        )
    }
}
