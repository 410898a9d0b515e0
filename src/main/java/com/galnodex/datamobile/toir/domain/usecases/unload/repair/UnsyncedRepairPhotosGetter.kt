/*
 * Collects photos from the unloaded repair documents. It fetches the document list from the
 * database repository and asks the per-document getter for each document's unsynced photos. The
 * photos are gathered into one list that is returned on success.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft

/**
 * Получение фотографий из неотправленных РН.
 */
class UnsyncedRepairPhotosGetter(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val unsyncedRepairPhotosByDocIdGetter: UnsyncedRepairPhotosByDocIdGetter,
) : SimpleUseCase {

    fun run(): Either<Failure, List<RepairPhoto>> {
        // Shared accumulator filled as a side effect inside the per-document callbacks, while the
        // Either chain carries only success or failure.
        val rawPhotos = mutableListOf<RepairPhoto>()
        val result = when (val listOfUnloaded = repairDocDbRepository.getListOfUnloaded()) {
            is Either.Left -> Either.Left(listOfUnloaded.a)
            is Either.Right -> listOfUnloaded.b.runBeforeLeft { repairDoc ->
                getUnsyncedPhotos(repairDoc.id).map { repairPhotos ->
                    rawPhotos.addAll(repairPhotos)
                }
            }
        }
        // The Right value of result is discarded and replaced by the accumulated photos, so a Left
        // is returned as the failure instead of any list.
        return result.map { rawPhotos }
    }

    private fun getUnsyncedPhotos(repairDocId: String): Either<Failure, List<RepairPhoto>> {
        return unsyncedRepairPhotosByDocIdGetter.run(repairDocId)
    }
}
