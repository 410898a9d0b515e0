/*
 * Builds the accounting request DTO for unloading one repair document online. It gathers the
 * linked defect log, the linked checklists, the repair materials, and the unsynced photos of both
 * the repair doc and the defect, then maps them through `toDto`. Each lookup absorbs its own
 * failures: a `Left` becomes null, an empty list, or a skipped item. So `run` always returns
 * `Right`, even when some parts could not be loaded.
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
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocMaterialAccountingRequestDto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairChecklistPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

/**
 * Подготовить DTO РЕМОНТНОЙ ЗАПИСИ для Онлайн выгрузки
 */
class RepairDocDtoForOnlineUnloadPreparator(
    private val defectLogDbRepository: DefectLogDbRepository,
    private val repairDocToChecklistDocDbRepository: RepairDocToChecklistDocDbRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checklistDocDtoWithoutRepairChecklistPreparator: ChecklistDocDtoWithoutRepairChecklistPreparator,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository,
    private val unsyncedRepairPhotosByDocIdGetter: UnsyncedRepairPhotosByDocIdGetter,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter
) : SimpleUseCase {
    fun run(repairDoc: RepairDoc): Either<Failure, RepairDocAccountingRequestDto> {
        val defect = getDefect(repairDoc.defectLogId)
        val checklistDtoList = getChecklistDtoList(repairDoc.id)
        val materials = getMaterials(repairDoc.repairLogId)
        val repairDocImages = getRepairDocImages(docId = repairDoc.id)
        val defectPhotos = getDefectLogImages(defectLogId = repairDoc.defectLogId)
        // Empty checklist or material lists are sent as null rather than `[]`. Image lists are
        // passed unchanged, so an empty photo list stays empty.
        return repairDoc.toDto(
            defectLog = defect,
            checklists = checklistDtoList.takeIf { it.isNotEmpty() },
            materials = materials?.takeIf { it.isNotEmpty() },
            repairDocImages = repairDocImages,
            defectLogImages = defectPhotos
        ).toRight()
    }

    /**
     * Получение дэфекта со всеми данными из базы данных
     */
    private fun getDefect(defectLogId: String?): DefectLogDbEntityWithData? {
        return if (defectLogId != null) {
            // A failed lookup gives null, the same result as a missing `defectLogId`, so the DTO
            // cannot tell the two apart.
            defectLogDbRepository.getItemById(defectLogId).getOrElse(null)
        } else null
    }

    /**
     * Получение чек-листов, связанных с ремонтной записью, со всеми данными из базы данных
     */
    private fun getChecklistDtoList(
        repairDocId: String
    ): List<ChecklistDocAccountingRequestDto> {
        // Only successfully prepared checklists land here. If `getAllByRepairDocId` itself fails,
        // the list stays empty, and `run` then sends null.
        val checklistDtoList = arrayListOf<ChecklistDocAccountingRequestDto>()
        repairDocToChecklistDocDbRepository
            .getAllByRepairDocId(repairDocId)
            .map { repairDocToChecklistDocDbEntityWithData ->
                repairDocToChecklistDocDbEntityWithData.forEach {
                    // A linked checklist is silently skipped if it cannot be loaded, if
                    // `fromDbEntity` returns null, or if the preparator fails; the remaining ones
                    // are still added. For example, with 3 links where the second fails to load,
                    // the list holds 2 DTOs.
                    checklistDocDbRepository.getByIdWithLogs(it.checklistDocId).getOrElse(null)?.let { dbEntity ->
                        dbEntity.fromDbEntity()?.let { doc ->
                            checklistDocDtoWithoutRepairChecklistPreparator.run(doc)
                                .getOrElse(null)?.let {
                                    checklistDtoList.add(it)
                                }
                        }
                    }
                }
            }
        return checklistDtoList
    }

    /**
     * Получение списка материалов, привязанных к ремонту, со всеми данными из базы данных
     */
    private fun getMaterials(repairLogId: String?): List<RepairDocMaterialAccountingRequestDto>? {
        // Without a repair log the result is null. A failed repository call gives `emptyList()`
        // instead. Both cases end up as null in the DTO, because of `takeIf` in `run`.
        if (repairLogId == null) return null
        return repairMaterialLogDbRepository
            .getAllByRepairLogId(repairLogId).map { dbRepairMaterialLogEntityWithData ->
                dbRepairMaterialLogEntityWithData.map { dbEntity ->
                    dbEntity.toDto()
                }
            }.getOrElse(emptyList())
    }

    /**
     * Получить файлы, прикрепленные к ремонтной записи, которые еще не выгружены
     */
    private fun getRepairDocImages(docId: String): List<ImageAccountingRequestDto>? {
        // A failure of the getter yields null, while a successful empty result stays an empty
        // list.
        return unsyncedRepairPhotosByDocIdGetter
            .run(docId)
            .getOrElse(null)
            ?.map {
                ImageAccountingRequestDto(
                    name = it.filename,
                    createdAt = it.createdAt ?: timestampInSeconds()
                )
            }
    }

    /**
     * Получить файлы, прикрепленные к дэфекту, которые еще не выгружены
     */
    private fun getDefectLogImages(defectLogId: String?): List<ImageAccountingRequestDto>? {
        // No defect link means no defect images: the result is null, and no lookup is made.
        if (defectLogId == null) return null
        return unsyncedDefectPhotosByLogIdGetter.run(defectLogId)
            .getOrElse(null)?.map {
                // The same mapping as the repair-doc images, including the current-time fallback
                // when `createdAt` is missing.
                ImageAccountingRequestDto(
                    name = it.filename,
                    createdAt = it.createdAt ?: timestampInSeconds()
                )
            }
    }
}
