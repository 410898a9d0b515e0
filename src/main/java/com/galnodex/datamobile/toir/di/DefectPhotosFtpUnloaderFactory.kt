/*
 * Builds a DefectPhotosFtpUnloader for Koin from the FTP repository and the defect photo
 * repository. Both are resolved from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectPhotosFtpUnloader] */
object DefectPhotosFtpUnloaderFactory :
    Function2<Scope, ParametersHolder, DefectPhotosFtpUnloader> {
    /**
     * Injection parameters are ignored, and both dependencies must be defined in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectPhotosFtpUnloader {
        // Arguments are positional and follow the constructor order.
        return DefectPhotosFtpUnloader(
            scope.get(FtpRepository::class),
            scope.get(DefectPhotoDbRepository::class),
        )
    }
}
