/*
 * Loads the photos of one repair document that the repository reports as unsynced and converts
 * each database row to a RepairPhoto. A repository Failure is passed on unchanged, and an empty
 * result stays an empty list.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class UnsyncedRepairPhotosByDocIdGetter(
    private val repairPhotoDbRepository: RepairPhotoDbRepository
) : SimpleUseCase {
    fun run(repairDocId: String): Either<Failure, List<RepairPhoto>> {
        // Only the Right side is mapped, and rows are converted in the order the repository
        // returns them.
        return repairPhotoDbRepository.getListOfUnsyncedByDocId(repairDocId).map {
            it.map { photoDb -> photoDb.fromDbEntity() }
        }
    }
}
