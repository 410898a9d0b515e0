/*
 * Moves the photo files of repair operation records into the device's out folder and stamps each
 * moved photo's database row with a sync time. run passes every photo to runBeforeLeft, the
 * non-suspending counterpart of the FTP upload path. A missing file only causes its row to be
 * deleted. An existing file is moved by fileRepository, and the Boolean result goes to
 * ifEitherOrNone together with the syncedAt update.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

/**
 * Кейс выгрузки фото к записям ремонтных операций в папку "out".
 * @property [fileRepository] Репозиторий для операций с файлами на устройстве.
 * @property [repairPhotoDbRepository] Репозиторий БД по фото ремонтной операции.
 */
class RepairPhotosLocalUnloader(
    private val fileRepository: FileRepository,
    private val repairPhotoDbRepository: RepairPhotoDbRepository
) : SimpleUseCase {

    /**
     * The per-photo Either results are combined by runBeforeLeft and then reduced to UseCase.None.
     */
    fun run(photos: List<RepairPhoto>): Either<Failure, UseCase.None> =
        photos.runBeforeLeft { repairPhoto ->
            val file = repairPhoto.path.toFile()
            if (!file.exists()) {
                // Rows whose file is already gone are deleted rather than moved.
                deleteRepairPhoto(repairPhoto)
            } else {
                // A move failure is rewrapped as a Left with the same failure so that it matches
                // the type of the other branches.
                when (val moveResult = movePhotoToOutDir(repairPhoto)) {
                    is Either.Left -> Either.Left(moveResult.a)
                    is Either.Right -> moveResult.b.ifEitherOrNone {
                        // The stamp is written only through this block, after a successful move.
                        updatePhotoSyncedAt(repairPhoto)
                    }
                }
            }
        }.map { UseCase.None }

    /**
     * Перенести фото в папку 'out'.
     */
    private fun movePhotoToOutDir(repairPhoto: RepairPhoto): Either<Failure, Boolean> {
        return fileRepository.moveRepairPhotoToOutDir(repairPhoto)
    }

    private fun deleteRepairPhoto(repairPhoto: RepairPhoto): Either<Failure, Boolean> {
        // On success the deletion result is replaced by false.
        return repairPhotoDbRepository.delete(repairPhoto.toDbEntity()).map { false }
    }

    /**
     * Обновить время выгрузки файла.
     * @param [repairPhoto] Фото данных ремонтной операции.
     */
    internal fun updatePhotoSyncedAt(repairPhoto: RepairPhoto): Either<Failure, UseCase.None> {
        val entity = repairPhoto.toDbEntity()
        // Seconds-based timestamp, the same unit used by the FTP unloader.
        entity.syncedAt = timestampInSeconds()
        // Only a Failure from update matters; a successful result becomes UseCase.None.
        return repairPhotoDbRepository.update(entity).map { UseCase.None }
    }

}
