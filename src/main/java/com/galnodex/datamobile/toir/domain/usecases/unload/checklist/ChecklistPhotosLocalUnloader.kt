/*
 * Checklist photos are unloaded locally. A photo whose file still exists is moved to the out
 * directory through the file repository, and the move result decides whether its database record
 * gets a sync time. A photo whose file is gone has its record deleted. Each photo is handled
 * through runBeforeLeft, and a successful run is reduced to UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class ChecklistPhotosLocalUnloader(
    private val fileRepository: FileRepository,
    private val checklistPhotoDbRepository: ChecklistPhotoDbRepository
) : SimpleUseCase {
    fun run(photos: List<ChecklistPhoto>): Either<Failure, UseCase.None> {
        return photos.runBeforeLeft {
            if (it.path.toFile().exists()) {
                // Photos that were moved to the out dir are marked as synced; missing files drop their record
                when (val moveResult = movePhotoToOutDir(it)) {
                    is Either.Left -> Either.Left(moveResult.a)
                    is Either.Right -> moveResult.b.ifEitherOrNone { updatePhotoSyncedAt(it) }
                }
            } else {
                deleteChecklistPhoto(it)
            }
        }.map { UseCase.None }
    }

    private fun movePhotoToOutDir(photo: ChecklistPhoto) =
        fileRepository.moveChecklistPhotoToOutDir(photo)

    /**
     * The record is deleted and the success mapped to false, so this branch yields a Boolean
     * rather than UseCase.None.
     */
    private fun deleteChecklistPhoto(checklistPhoto: ChecklistPhoto) =
        checklistPhotoDbRepository.delete(checklistPhoto.toDbEntity())
            .map { false }

    /**
     * syncedAt is set on a fresh entity before update, in seconds from timestampInSeconds.
     */
    internal fun updatePhotoSyncedAt(checklistPhoto: ChecklistPhoto): Either<Failure, UseCase.None> =
        checklistPhotoDbRepository.update(
            checklistPhoto.toDbEntity().apply { syncedAt = timestampInSeconds() }
        ).map { UseCase.None }
}
