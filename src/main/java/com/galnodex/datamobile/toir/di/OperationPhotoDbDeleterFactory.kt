/*
 * Composes an OperationPhotoDbDeleter from the checklist, defect, operate and repair photo
 * deleters resolved in the given Koin scope, in the shape of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.OperationPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationPhotoDbDeleterFactory : Function2<Scope, ParametersHolder, OperationPhotoDbDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationPhotoDbDeleter {
        // These four types are the ones that ChecklistPhotoDbDeleterFactory and its three
        // photo-deleter counterparts here build, and if any lookup fails, scope.get throws before
        // the composite is constructed.
        return OperationPhotoDbDeleter(
            scope.get<ChecklistPhotoDbDeleter>(),
            scope.get<DefectPhotoDbDeleter>(),
            scope.get<OperatePhotoDbDeleter>(),
            scope.get<RepairPhotoDbDeleter>(),
        )
    }
}
