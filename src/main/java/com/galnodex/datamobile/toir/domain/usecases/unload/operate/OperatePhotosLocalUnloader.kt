/*
 * Moves operate photos into an out directory through FileRepository and keeps the photo table in
 * step, walking the list through runBeforeLeft. It follows the same flow as the FTP unloader but
 * needs no connection. An existing file is moved, and ifEitherOrNone then pairs that result with a
 * syncedAt stamp on its row. A missing file leads to deletion of the row instead, and the overall
 * success value becomes UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class OperatePhotosLocalUnloader(
    private val fileRepository: FileRepository,
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    fun run(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return photos.runBeforeLeft { operatePhoto ->
            val filePath = operatePhoto.path
            val file = filePath.toFile()
            if (file.exists()) {
                // A failed move is returned as a new Left holding the same Failure, so the row's
                // syncedAt is left untouched.
                when (val moveResult = movePhotoToOutDir(operatePhoto)) {
                    is Either.Left -> Either.Left(moveResult.a)
                    is Either.Right -> moveResult.b.ifEitherOrNone {
                        updatePhotoSyncedAt(operatePhoto)
                    }
                }
            } else deleteOperatePhoto(operatePhoto)
        }.map { UseCase.None }
    }

    private fun movePhotoToOutDir(operatePhoto: OperatePhoto): Either<Failure, Boolean> {
        return fileRepository.moveOperatePhotoToOutDir(operatePhoto)
    }

    private fun deleteOperatePhoto(operatePhoto: OperatePhoto): Either<Failure, Boolean> {
        val dbEntity = operatePhoto.toDbEntity()
        // The delete result is mapped to false, so both branches yield a Boolean-shaped success
        // like the move result.
        return operatePhotoDbRepository.delete(dbEntity).map { false }
    }

    private fun updatePhotoSyncedAt(operatePhoto: OperatePhoto): Either<Failure, UseCase.None> {
        // The stamp comes from timestampInSeconds() at the time of the update and is stored
        // through update on a freshly built entity.
        val dbEntity = operatePhoto.toDbEntity().apply { syncedAt = timestampInSeconds() }
        return operatePhotoDbRepository.update(dbEntity).map { UseCase.None }
    }
}
