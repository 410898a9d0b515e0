/*
 * Builds the accounting request DTO for a repair document together with its linked checklist
 * documents. run collects the defect log, checklist DTOs, material entries and unsynced photos of
 * the repair document and its defect log, then hands them to repairDoc.toDto. Checklists are
 * reached through the repair-to-checklist link repository, and each one is prepared by
 * ChecklistDocDtoWithoutRepairPreparator. A lookup that falls back through getOrElse only drops
 * its own part, and run always ends in toRight.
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
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocMaterialAccountingRequestDto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

class RepairDocDtoWithoutChecklistRepairPreparator(
    private val defectLogDbRepository: DefectLogDbRepository,
    private val repairDocToChecklistDocDbRepository: RepairDocToChecklistDocDbRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checklistDocDtoWithoutRepairPreparator: ChecklistDocDtoWithoutRepairPreparator,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository,
    private val unsyncedRepairPhotosByDocIdGetter: UnsyncedRepairPhotosByDocIdGetter,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter
) : SimpleUseCase {
    /** Collects [repairDoc] and lower-objects data in DTO */
    fun run(repairDoc: RepairDoc): Either<Failure, RepairDocAccountingRequestDto> {
        val defect = getDefect(repairDoc.defectLogId)
        val checklists = getChecklistDtoList(repairDoc.id)
        val materials = getMaterials(repairDoc.repairLogId)
        val repairPhotosRequest = getRepairDocImages(repairDoc.id)
        val defectPhotosRequest = getDefectLogImages(repairDoc.defectLogId)

        // getChecklistDtoList never returns null, so no safe call is needed here. An empty list
        // becomes null, like materials, so a document with no usable checklists sends no checklist
        // field.
        return repairDoc.toDto(
            defectLog = defect,
            checklists = checklists.ifEmpty { null },
            materials = materials?.ifEmpty { null },
            repairDocImages = repairPhotosRequest,
            defectLogImages = defectPhotosRequest
        ).toRight()
    }

    /** Returns [DefectLogDbEntityWithData] defect instance by [defectLogId]. */
    private fun getDefect(defectLogId: String?): DefectLogDbEntityWithData? {
        // A null defectLogId returns null without touching the repository; a failed lookup also
        // yields null.
        return defectLogId?.let { defectLogDbRepository.getItemById(it).getOrElse(null) }
    }

    /** Collects IDs intermediate associated [RepairDocToChecklistDocDbEntityWithData] entries,
     * retrieves [ChecklistDoc] data and maps that to [ChecklistDocAccountingRequestDto]
     */
    private fun getChecklistDtoList(
        repairDocId: String
    ): MutableList<ChecklistDocAccountingRequestDto> {
        // Filled only as a side effect inside the map below; the value produced by that map is
        // discarded.
        val checklistsDto = mutableListOf<ChecklistDocAccountingRequestDto>()
        // If the link query fails, map does not run its lambda and the list stays empty.
        repairDocToChecklistDocDbRepository.getAllByRepairDocId(repairDocId)
            .map { repairDocToChecklistDocList ->
                repairDocToChecklistDocList.forEach { repairDocToChecklistDoc ->
                    val checklist = checklistDocDbRepository
                        .getByIdWithLogs(repairDocToChecklistDoc.checklistDocId).getOrElse(null)
                        ?.fromDbEntity()
                    // A link whose checklist cannot be loaded or converted yields null here and is
                    // skipped. Example: three links with one missing checklist give two DTOs.
                    checklist?.let {
                        val checklistDto = checklistDocDtoWithoutRepairPreparator
                            .run(it).getOrElse(null)
                        // A checklist the preparator fails on is dropped silently instead of
                        // failing the whole repair DTO.
                        checklistDto?.let { checklistsDto.add(it) }
                    }
                }
            }
        // Entries keep the order of the link records returned by the repository.
        return checklistsDto
    }

    /** Maps material logs for each repair [repairLogId]. */
    private fun getMaterials(repairLogId: String?): List<RepairDocMaterialAccountingRequestDto>? {
        // Returns null for a null repairLogId and an empty list when the query falls back; run
        // turns both into null through ifEmpty.
        return repairLogId?.let {
            repairMaterialLogDbRepository.getAllByRepairLogId(it).map { repairMaterialLogEntries ->
                repairMaterialLogEntries.map { it.toDto() }
            }.getOrElse(emptyList())
        }
    }

    private fun getRepairDocImages(repairDocId: String): List<ImageAccountingRequestDto>? {
        // Each unsynced repair photo becomes an image entry with its filename and creation time. A
        // getter fallback makes the whole list null.
        return unsyncedRepairPhotosByDocIdGetter.run(repairDocId).getOrElse(null)
            ?.map {
                // A photo without createdAt is stamped with timestampInSeconds() when the DTO is
                // built, not when the photo was taken.
                ImageAccountingRequestDto(
                    name = it.filename,
                    createdAt = it.createdAt ?: timestampInSeconds()
                )
            }
    }

    private fun getDefectLogImages(defectLogId: String?): List<ImageAccountingRequestDto>? {
        // A null defectLogId returns null without calling the defect photo getter; otherwise
        // mapping matches getRepairDocImages.
        return defectLogId?.let {
            unsyncedDefectPhotosByLogIdGetter.run(it).getOrElse(null)
                ?.map {
                    ImageAccountingRequestDto(
                        name = it.filename,
                        createdAt = it.createdAt ?: timestampInSeconds()
                    )
                }
        }
    }
}
