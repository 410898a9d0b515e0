/*
 * Copies out defect photos by moving their files into an output directory through FileRepository,
 * then stamps the sync time on their records. It follows the same per-photo flow as the FTP
 * unloader, but it does not suspend and opens no connection. Records whose file is missing are
 * deleted.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class DefectPhotosLocalUnloader(
    private val fileRepository: FileRepository,
    private val defectPhotoDbRepository: DefectPhotoDbRepository,
) : SimpleUseCase {

    /**
     * Переносит фото дефектов в выходную папку и отмечает время синхронизации.
     * Записи о фото, файл которых не найден, удаляются из базы.
     *
     * @return Either<Failure, UseCase.None>
     */
    fun run(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        // This is the non-suspending runBeforeLeft, so the lambda must not call suspend functions.
        val result = photos.runBeforeLeft { photo: DefectPhoto ->
            if (!photo.path.toFile().exists()) return@runBeforeLeft deleteDefectPhoto(photo)

            // A Left is rebuilt for type matching. On Right, the Boolean from
            // moveDefectPhotoToOutDir goes to ifEitherOrNone, which guards the sync-time update.
            when (val moved = movePhotoToOutDir(photo)) {
                is Either.Left -> Either.Left(moved.a)
                is Either.Right -> moved.b.ifEitherOrNone {
                    updatePhotoSyncedAt(photo)
                }
            }
        }

        // Only success or the Failure survives this step.
        return result.map { UseCase.None }
    }

    private fun movePhotoToOutDir(photo: DefectPhoto): Either<Failure, Boolean> {
        // Where the output directory is and how the move happens are left entirely to
        // FileRepository.
        return fileRepository.moveDefectPhotoToOutDir(photo)
    }

    private fun deleteDefectPhoto(defectPhoto: DefectPhoto): Either<Failure, Boolean> {
        // A successful delete maps to Right(false), the same shape as a move result.
        return defectPhotoDbRepository.delete(defectPhoto.toDbEntity())
            .map { false }
    }

    internal fun updatePhotoSyncedAt(defectPhoto: DefectPhoto): Either<Failure, UseCase.None> {
        return defectPhotoDbRepository.update(defectPhoto.toDbEntity().apply {
            // The timestamp is in seconds, the same unit the FTP unloader writes into syncedAt.
            syncedAt = timestampInSeconds()
        }).map { UseCase.None }
    }
}
