package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistPhotoDbDeleterFactory : Function2<Scope, ParametersHolder, ChecklistPhotoDbDeleter> {
    /**
     * Scope names the parameter, not the type, so get resolves ChecklistPhotoDbRepository from the
     * calling scope.
     */
    override fun invoke(Scope: Scope, ParametersHolder: ParametersHolder): ChecklistPhotoDbDeleter {
        return ChecklistPhotoDbDeleter(
            Scope.get<ChecklistPhotoDbRepository>(),
        )
    }
}
