package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

/**
 * Класс, реализующий логику отгрузки фото к дефекта на YandexDisk
 *
 * @property yandexDiskRepository Репозиторий YandexDisk
 * @property defectPhotoDbRepository Репозиторий фото дефектов из БД
 */
class DefectPhotosYandexDiskUnloader(
    private val yandexDiskRepository: YandexDiskRepository,
    private val defectPhotoDbRepository: DefectPhotoDbRepository
) : SimpleUseCase {

    /**
     * Метод запуска интерактора
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    fun run(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        // Each photo either gets uploaded and marked, or has its database row removed. Nothing is
        // skipped silently.
        return photos
            .runBeforeLeft { photo ->
                val file = photo.path.toFile()
                // A photo whose file no longer exists is deleted from the database instead of
                // being uploaded. Otherwise it would stay unsynced and be picked up on every run.
                if (file.exists()) {
                    // Дата выгрузки обновляется только если файл действительно был выгружен
                    when (val result = unloadYandexDiskFile(file = file, operationId = photo.defectLogId)) {
                        is Either.Left -> Either.Left(result.a)
                        is Either.Right -> result.b.ifEitherOrNone { updatePhotoSyncedAt(photo) }
                    }
                } else {
                    // Deleting the row is treated as handling the photo. A failed delete returns
                    // Left, just like a failed upload.
                    deleteDefectPhoto(photo)
                }
            }
            .map { UseCase.None }
    }

    /**
     * Выгрузка указанного файла
     *
     * @param file Файл фото дефекта
     * @param operationId Идентификатор операции ТОиР
     *
     * @return Результат выполнения операции
     */
    private fun unloadYandexDiskFile(file: File, operationId: String): Either<Failure, Boolean> {
        // The defect log id is passed as operationId, so the file is stored under that log with
        // the ToirDefectLog source.
        return yandexDiskRepository.unloadOperationLogImageFile(
            operationSource = ExchangeItemSource.OperationItem.ToirDefectLog,
            operationId = operationId,
            file = file
        )
    }

    /**
     * Удалению указанной фотографии
     *
     * @param defectPhoto Фото дефекта
     */
    private fun deleteDefectPhoto(defectPhoto: DefectPhoto): Either<Failure, Boolean> {
        // The Right(false) only marks a successful delete. Its value is replaced by UseCase.None
        // in run.
        return defectPhotoDbRepository
            .delete(defectPhoto.toDbEntity())
            .map { false }
    }

    /**
     * Обновление даты выгрузки для указанной фотографии
     *
     * @param defectPhoto Фото дефекта
     *
     * @return Результат выполнения операции
     */
    private fun updatePhotoSyncedAt(defectPhoto: DefectPhoto): Either<Failure, UseCase.None> {
        return defectPhotoDbRepository
            .update(
                defectPhoto
                    .toDbEntity()
                    .apply {
                        // The timestamp is in seconds, the same as the demo path in
                        // DefectPhotosUnloader, so both paths write syncedAt in one unit.
                        syncedAt = timestampInSeconds()
                    }
            )
            .map { UseCase.None }
    }
}
