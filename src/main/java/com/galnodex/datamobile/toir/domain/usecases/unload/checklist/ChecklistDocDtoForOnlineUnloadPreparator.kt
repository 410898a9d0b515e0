/*
 * Builds the request DTO that sends one checklist document to accounting. It loads the document's
 * step logs and attaches them to the document. Then, for each step, it gathers the records that
 * the step's data type calls for (finished defect logs, finished operate logs, repair documents or
 * unsynced checklist photos) and wraps each record with its step id. Defect and operate logs carry
 * their own unsynced photos as image DTOs, and repair documents are turned into DTOs by a separate
 * preparator. Only a failed load of the step logs fails the whole run; a failed per-step lookup
 * just drops that step's records.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocDefectAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocOperateAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocRepairAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistRepairPreparator
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Подготовщик DTO чеклиста для отправки в учёт в оперативном режиме.
 */
class ChecklistDocDtoForOnlineUnloadPreparator(
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairDocFinder: RepairDocFinder,
    private val repairDocDtoWithoutChecklistRepairPreparator: RepairDocDtoWithoutChecklistRepairPreparator,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val unsyncedChecklistPhotosByLogIdGetter: UnsyncedChecklistPhotosByLogIdGetter,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter
) : SimpleUseCase {

    /**
     * Result comes from toDto on the document plus four collected lists. For example, one DEFECT
     * step whose lookup yields two finished defect logs and one PHOTO step with no unsynced photos
     * give a DTO with two defect entries, and null repairs, operates and photos.
     */
    fun run(checklistDoc: ChecklistDoc): Either<Failure, ChecklistDocAccountingRequestDto> {
        val repairs: MutableList<ChecklistDocRepairAccountingRequestDto> = mutableListOf()
        val defects: MutableList<ChecklistDocDefectAccountingRequestDto> = mutableListOf()
        val operates: MutableList<ChecklistDocOperateAccountingRequestDto> = mutableListOf()
        val photos: MutableList<ChecklistDocImageAccountingRequestDto> = mutableListOf()

        // Получаем шаги чеклиста
        val logs = checklistLogDbRepository.getAllByDocId(checklistDoc.id).let {
            // A Left here returns from run itself, passing the repository failure through
            // unchanged; nothing below runs.
            when (it) {
                is Either.Left -> return Either.Left(it.a)
                is Either.Right -> it.b
            }
        }
        // Mutates the caller's document, replacing its logs with models built from the loaded
        // entities before toDto reads the document.
        checklistDoc.logs = logs.map { it.fromDbEntity() }

        // Подготавливаем DTO
        logs.forEach { log ->
            when (log.step?.dataType) {
                // A null result (failed lookup) and an empty list both add nothing for this step.
                // Steps with a null step or another data type fall to else and are skipped.
                ChecklistStepDataType.DEFECT -> {
                    getDefects(log.id)?.let { dtoList ->
                        defects.addAll(dtoList.map {
                            // Each defect DTO is paired with the id of the step it came from.
                            ChecklistDocDefectAccountingRequestDto(log.id, it)
                        })
                    }
                }

                ChecklistStepDataType.OPERATE -> {
                    getOperates(log.id)?.let { dtoList ->
                        operates.addAll(dtoList.map {
                            // Same pairing as defects: the step id goes with each operate DTO.
                            ChecklistDocOperateAccountingRequestDto(log.id, it)
                        })
                    }
                }

                ChecklistStepDataType.REPAIR -> {
                    // getRepairs never returns null, so no null check is needed; on failure it
                    // returns whatever repairs were collected before it.
                    getRepairs(log.id).forEach {
                        repairs.add(ChecklistDocRepairAccountingRequestDto(log.id, it))
                    }
                }

                // Unlike the other branches, the entry takes the photo's own checklistLogId rather
                // than log.id.
                ChecklistStepDataType.PHOTO -> getChecklistPhotos(log.id)?.let { dtoList ->
                    photos.addAll(dtoList.map {
                        // A missing creation time is filled with the current time in seconds at
                        // the moment the DTO is built.
                        ChecklistDocImageAccountingRequestDto(
                            it.checklistLogId,
                            it.filename,
                            it.createdAt ?: timestampInSeconds()
                        )
                    })
                }

                else -> Unit
            }
        }
        // ifEmpty { null } hands toDto null instead of an empty list for any section with nothing
        // to send.
        return checklistDoc.toDto(
            repairs.ifEmpty { null },
            defects.ifEmpty { null },
            operates.ifEmpty { null },
            photos.ifEmpty { null }
        ).toRight()
    }

    /**
     * Получение ремонтов по шагу чеклиста.
     */
    private fun getRepairs(checklistLogId: String): MutableList<RepairDocAccountingRequestDto> {
        // Filled by side effect inside the runBeforeLeft lambda. The list is returned whatever
        // that call's result is.
        val repairs = mutableListOf<RepairDocAccountingRequestDto>()

        // Получаем документы ремонтов
        when (val docs = repairDocDbRepository.getAllByChecklist(checklistLogId)) {
            is Either.Left -> Unit
            is Either.Right -> docs.b.runBeforeLeft { doc ->
                when (val found = repairDocFinder.run(doc.id)) {
                    is Either.Left -> Either.Left(found.a)
                    is Either.Right -> repairDocDtoWithoutChecklistRepairPreparator.run(found.b)
                        .map { repairDto -> repairs.add(repairDto) }
                }
            }
        }
        // Any Left from the repository, the finder or the preparator is dropped here. A failed
        // repository call gives an empty list.
        return repairs
    }

    /**
     * Получение завершённых дефектов по шагу чеклиста.
     */
    private fun getDefects(checklistLogId: String): List<DefectLogAccountingRequestDto>? =
        defectLogDbRepository.getAllFinishedByChecklist(checklistLogId).getOrElse(null)?.map { log ->
            log.toDto(unsyncedDefectPhotosByLogIdGetter.run(log.id).getOrElse(null)?.map {
                // If the photo lookup fails, toDto gets a null image list and the defect is still
                // sent. A missing photo time becomes the current time in seconds.
                ImageAccountingRequestDto(it.filename, it.createdAt ?: timestampInSeconds())
            })
        }

    /**
     * Получение завершённых эксплуатаций по шагу чеклиста.
     */
    private fun getOperates(checklistLogId: String): List<OperateLogAccountingRequestDto>? =
        operateLogDbRepository.getAllFinishedByChecklist(checklistLogId).getOrElse(null)?.map { log ->
            log.toDto(unsyncedOperatePhotosByLogIdGetter.run(log.id).getOrElse(null)?.map {
                // Same handling as defects: a failed photo lookup gives null images, and a missing
                // time is replaced with the current one.
                ImageAccountingRequestDto(it.filename, it.createdAt ?: timestampInSeconds())
            })
        }

    /**
     * Returns null when the getter fails, which makes run skip the PHOTO step.
     */
    private fun getChecklistPhotos(checklistLogId: String): List<ChecklistPhoto>? =
        unsyncedChecklistPhotosByLogIdGetter.run(
            checklistLogId
        ).getOrElse(null)
}
