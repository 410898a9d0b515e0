/*
 * Gathers the unsynced photos of every defect log that the repository reports as not yet unloaded
 * and without a checklist. Each log's photos come from the per-log getter and are appended to one
 * shared list. A repository failure is passed through unchanged. Otherwise the per-log results
 * drive the loop, and the accumulated list is returned only when the collection ends in success.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft

class UnsyncedDefectPhotosGetter(
    private val defectLogDbRepository: DefectLogDbRepository,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter
) : SimpleUseCase {

    fun run(): Either<Failure, List<DefectPhoto>> {
        // The list is filled as a side effect inside the loop, so after a failure part-way through
        // it may hold earlier logs' photos, but the final map yields them only on a Right.
        val allUnsyncedPhotos = mutableListOf<DefectPhoto>()
        // Collect photos log by log, stopping at the first failure
        val collectResult = when (val defectLogs = defectLogDbRepository.getAllUnloadedWithoutChecklist()) {
            is Either.Left -> Either.Left(defectLogs.a)
            is Either.Right -> defectLogs.b.runBeforeLeft { defectLog ->
                getUnsyncedPhotos(defectLog).map { photos ->
                    allUnsyncedPhotos.addAll(photos)
                }
            }
        }
        return collectResult.map {
            allUnsyncedPhotos
        }
    }

    private fun getUnsyncedPhotos(defectLog: DefectLogDbEntity): Either<Failure, List<DefectPhoto>> {
        return unsyncedDefectPhotosByLogIdGetter.run(defectLog.id)
    }
}
