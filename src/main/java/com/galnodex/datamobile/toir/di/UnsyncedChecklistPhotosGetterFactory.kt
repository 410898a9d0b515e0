/*
 * Builds an UnsyncedChecklistPhotosGetter for Koin from the checklist log repository, the
 * checklist doc repository and the per-log unsynced photo getter. All three are resolved from the
 * calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [UnsyncedChecklistPhotosGetter] */
object UnsyncedChecklistPhotosGetterFactory :
    Function2<Scope, ParametersHolder, UnsyncedChecklistPhotosGetter> {
    /**
     * Injection parameters are unused, and a missing definition for any dependency fails the call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnsyncedChecklistPhotosGetter {
        // Arguments are positional: log repository, doc repository, then the per-log getter, in
        // constructor order.
        return UnsyncedChecklistPhotosGetter(
            scope.get(ChecklistLogDbRepository::class),
            scope.get(ChecklistDocDbRepository::class),
            scope.get(UnsyncedChecklistPhotosByLogIdGetter::class),
        )
    }
}
