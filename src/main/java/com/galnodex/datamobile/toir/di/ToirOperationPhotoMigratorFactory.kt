/*
 * Builds a ToirOperationPhotoMigrator for Koin from ten scope-resolved collaborators. Besides the
 * FileRepository, these are the database repositories and a photo saver for each of the checklist,
 * defect, operate and repair record kinds. Every dependency is fetched through scope.get on each
 * invoke, so all ten types need a Koin definition or the call throws.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.ToirOperationPhotoMigrator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToirOperationPhotoMigratorFactory :
    Function2<Scope, ParametersHolder, ToirOperationPhotoMigrator> {
    override fun invoke(scope: Scope, params: ParametersHolder): ToirOperationPhotoMigrator {
        // Arguments are positional and grouped by record kind. The checklist doc and log
        // repositories come first, followed by the checklist saver; then defect, operate and
        // repair each follow as a log repository and then its saver.
        return ToirOperationPhotoMigrator(
            scope.get<FileRepository>(),
            scope.get<ChecklistDocDbRepository>(),
            scope.get<ChecklistLogDbRepository>(),
            scope.get<ChecklistPhotoDbSaver>(),
            scope.get<DefectLogDbRepository>(),
            scope.get<DefectPhotoDbSaver>(),
            scope.get<OperateLogDbRepository>(),
            scope.get<OperatePhotoDbSaver>(),
            scope.get<RepairLogDbRepository>(),
            scope.get<RepairPhotoDbSaver>(),
        )
    }
}
