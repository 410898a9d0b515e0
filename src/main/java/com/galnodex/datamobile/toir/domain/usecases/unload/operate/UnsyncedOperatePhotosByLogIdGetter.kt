/*
 * Reads the photos of one operate log that the database repository reports as unsynced, and
 * converts each database entity to an OperatePhoto.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class UnsyncedOperatePhotosByLogIdGetter(
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    /** Получить список не синхронизированных фотографий операции */
    fun run(operateLogId: String): Either<Failure, List<OperatePhoto>> {
        // A repository Failure is returned as is; an empty list stays empty, and the order follows
        // the repository's result.
        return operatePhotoDbRepository.getListOfUnsyncedByLogId(operateLogId)
            .map { it.map { item -> item.fromDbEntity() } }
    }
}
