/*
 * Creates an UnsyncedDefectPhotosByLogIdGetter backed only by the defect photo database
 * repository, which it resolves from the Koin scope. UnsyncedDefectPhotosGetterFactory asks the
 * scope for this type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnsyncedDefectPhotosByLogIdGetterFactory : Function2<Scope, ParametersHolder, UnsyncedDefectPhotosByLogIdGetter> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnsyncedDefectPhotosByLogIdGetter = UnsyncedDefectPhotosByLogIdGetter(
        scope.get<DefectPhotoDbRepository>()
    )
}
