/*
 * Collects the not-yet-unloaded photos of every unloaded operate log that has no checklist into
 * one flat list. The repository supplies the logs, then `runBeforeLeft` visits them in order and
 * asks `UnsyncedOperatePhotosByLogIdGetter` for each log's photos, which are appended to a list
 * shared across the lambda calls. A failure from the repository, or one reported by
 * `runBeforeLeft`, is returned as `Left` in place of the list.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft

/**
 * Получить невыгруженные файлы всех невыгруженных записей операций без чек-листа.
 */
class UnsyncedOperatePhotosGetter(
    private val operateLogDbRepository: OperateLogDbRepository,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter,
) : SimpleUseCase {
    fun run(): Either<Failure, List<OperatePhoto>> {
        // Filled as a side effect of the per-log lambda, so it can already hold photos from
        // earlier logs when a later lookup fails.
        val photoList = arrayListOf<OperatePhoto>()
        // Останавливается на первой ошибке получения файлов
        val either: Either<Failure, Unit> = when (val operateLogs = operateLogDbRepository.getAllUnloadedWithoutChecklist()) {
            is Either.Left -> Either.Left(operateLogs.a)
            is Either.Right -> operateLogs.b.runBeforeLeft { operateLog: OperateLogDbEntityWithData ->
                getUnsyncedPhotos(operateLog).map { photos ->
                    photoList.addAll(photos)
                }
            }
        }
        // On `Left`, the partly filled list is dropped and only the failure is returned.
        return either.map { photoList }
    }

    private fun getUnsyncedPhotos(operateLog: OperateLogDbEntity): Either<Failure, List<OperatePhoto>> {
        return unsyncedOperatePhotosByLogIdGetter.run(operateLog.id)
    }
}
