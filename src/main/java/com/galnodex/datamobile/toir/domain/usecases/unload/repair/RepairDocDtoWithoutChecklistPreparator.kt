/*
 * Builds the accounting request DTO for a repair document, with checklists always sent as null.
 * Each part (defect log, material entries, unsynced repair and defect photos) is fetched by its
 * own helper. A missing id or a lookup that falls back through getOrElse only leaves that part
 * null or empty. So run has no failure branch of its own.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocMaterialAccountingRequestDto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

class RepairDocDtoWithoutChecklistPreparator(
    private val defectLogDbRepository: DefectLogDbRepository,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository,
    private val unsyncedRepairPhotosByDocIdGetter: UnsyncedRepairPhotosByDocIdGetter,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter
) : SimpleUseCase {
    /** Collects [repairDoc] data in DTO */
    fun run(repairDoc: RepairDoc): Either<Failure, RepairDocAccountingRequestDto> {
        val defect = getDefect(repairDoc.defectLogId)
        val materials = getMaterials(repairDoc.repairLogId)
        val repairPhotosRequest = getRepairDocImages(repairDoc.id)
        val defectPhotosRequest = getDefectLogImages(repairDoc.defectLogId)

        // Materials go through ifEmpty, so three cases all reach toDto as null: no repairLogId, a
        // failed query that falls back to emptyList, and a log with zero entries.
        return repairDoc.toDto(
            defectLog = defect,
            checklists = null,
            materials = materials?.ifEmpty { null },
            repairDocImages = repairPhotosRequest,
            defectLogImages = defectPhotosRequest
        ).toRight()
    }

    private fun getDefect(defectLogId: String?): DefectLogDbEntityWithData? {
        // A null defectLogId skips the repository call; otherwise the fetched entity is returned,
        // or null from getOrElse.
        return defectLogId?.let { defectLogDbRepository.getItemById(it).getOrElse(null) }
    }

    /** Maps material logs for each repair [repairLogId]. */
    private fun getMaterials(repairLogId: String?): List<RepairDocMaterialAccountingRequestDto>? {
        // Returns null for a null repairLogId and an empty list when the query falls back.
        // Example: three material entries give three DTOs in the same order.
        return repairLogId?.let {
            repairMaterialLogDbRepository.getAllByRepairLogId(it).map { repairMaterialLogEntries ->
                repairMaterialLogEntries.map { it.toDto() }
            }.getOrElse(emptyList())
        }
    }

    private fun getRepairDocImages(repairDocId: String): List<ImageAccountingRequestDto>? {
        // If the getter falls back to null, the whole list is null rather than empty, and toDto
        // receives null.
        return unsyncedRepairPhotosByDocIdGetter.run(repairDocId).getOrElse(null)
            ?.map {
                // Only filename and creation time are sent. A photo without createdAt is stamped
                // with timestampInSeconds() at preparation time, so repeated runs may send
                // different times.
                ImageAccountingRequestDto(
                    name = it.filename,
                    createdAt = it.createdAt ?: timestampInSeconds()
                )
            }
    }

    private fun getDefectLogImages(defectLogId: String?): List<ImageAccountingRequestDto>? {
        // Works like getRepairDocImages, but a null defectLogId returns null without calling the
        // getter.
        return defectLogId?.let {
            unsyncedDefectPhotosByLogIdGetter.run(it).getOrElse(null)
                ?.map { photo ->
                    ImageAccountingRequestDto(
                        name = photo.filename,
                        createdAt = photo.createdAt ?: timestampInSeconds()
                    )
                }
        }
    }
}
