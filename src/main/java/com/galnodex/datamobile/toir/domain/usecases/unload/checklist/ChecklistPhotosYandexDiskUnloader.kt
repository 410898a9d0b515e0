/*
 * Uploads checklist photo files to Yandex Disk one photo at a time and keeps the local photo table
 * in step. Each photo's stored path is turned into a File. An existing file is sent under the
 * ToirChecklistLog source, keyed by the photo's checklistLogId. A missing file leads to the
 * photo's record being deleted instead. The repository's Boolean answer is handed to
 * ifEitherOrNone, whose block stamps the record's syncedAt.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

class ChecklistPhotosYandexDiskUnloader(
    private val yandexDiskRepository: YandexDiskRepository,
    private val checklistPhotoDbRepository: ChecklistPhotoDbRepository
) : SimpleUseCase {

    fun run(photos: List<ChecklistPhoto>): Either<Failure, None> {
        return photos.runBeforeLeft {
            val imageFile = it.path.toFile()
            if (imageFile.exists()) {
                // A Left from the upload is rebuilt as a new Left with the same Failure so that it
                // fits the lambda's result. A Right passes its Boolean to ifEitherOrNone.
                when (val result = unloadYandexDiskFile(imageFile, it.checklistLogId)) {
                    is Either.Left -> Either.Left(result.a)
                    is Either.Right -> result.b.ifEitherOrNone { updatePhotoSyncedAt(it) }
                }
            } else deleteChecklistPhoto(it) // photo file is gone, drop its record
        }.map { None }
    }

    private fun unloadYandexDiskFile(
        imageFile: File,
        operationId: String
    ): Either<Failure, Boolean> {
        // The photo's checklistLogId arrives here as operationId, so files are grouped by
        // checklist log on the remote side.
        return yandexDiskRepository.unloadOperationLogImageFile(
            ExchangeItemSource.OperationItem.ToirChecklistLog,
            operationId,
            imageFile
        )
    }

    private fun deleteChecklistPhoto(checklistPhoto: ChecklistPhoto): Either<Failure, Boolean> {
        // The delete result is mapped to false, so a dropped record gives the same Boolean as an
        // upload that reported false.
        return checklistPhotoDbRepository.delete(checklistPhoto.toDbEntity()).map { false }
    }

    private fun updatePhotoSyncedAt(
        checklistPhoto: ChecklistPhoto
    ): Either<Failure, None> {
        return checklistPhotoDbRepository
            .update(checklistPhoto.toDbEntity().also { it.syncedAt = timestampInSeconds() })
            .map { None }
    }
}
