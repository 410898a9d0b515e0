/*
 * Builds an UnsyncedDefectPhotosGetter by pairing the defect log database repository with the
 * by-log-id unsynced photo getter.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnsyncedDefectPhotosGetterFactory : Function2<Scope, ParametersHolder, UnsyncedDefectPhotosGetter> {
    /**
     * Both come from the Koin scope, so the by-log-id getter needs its own definition there, or
     * get throws before this object is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UnsyncedDefectPhotosGetter = UnsyncedDefectPhotosGetter(
        scope.get<DefectLogDbRepository>(),
        scope.get<UnsyncedDefectPhotosByLogIdGetter>()
    )
}
