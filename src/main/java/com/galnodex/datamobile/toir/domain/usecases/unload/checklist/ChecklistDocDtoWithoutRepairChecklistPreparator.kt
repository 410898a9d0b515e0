/*
 * Builds the accounting upload request for one checklist document from the logs stored against it.
 * Each log is routed by its step's data type to a helper that loads linked repair documents,
 * finished defect logs, finished operate logs or unsynced checklist photos, and turns them into
 * request DTOs tagged with the log id. Defect and operate DTOs carry their own unsynced photos.
 * Repair documents go through the repair preparator, which leaves out their checklist link. Only a
 * failure to read the checklist logs aborts the build; a failed lookup in a defect, operate or
 * photo helper leaves that step's items out.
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
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistPreparator
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

/**
 * Takes three repositories and three unsynced-photo getters, one each for defect, operate and
 * checklist logs, plus a finder and preparator for repair documents; nothing is cached, so every
 * call to run reads the database again.
 */
class ChecklistDocDtoWithoutRepairChecklistPreparator(
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairDocFinder: RepairDocFinder,
    private val repairDocDtoWithoutChecklistPreparator: RepairDocDtoWithoutChecklistPreparator,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val unsyncedChecklistPhotosByLogIdGetter: UnsyncedChecklistPhotosByLogIdGetter,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter,
) : SimpleUseCase {

    /**
     * Returns Left only when the checklist logs cannot be loaded; otherwise returns Right, even
     * when some steps produced nothing.
     */
    fun run(checklistDoc: ChecklistDoc): Either<Failure, ChecklistDocAccountingRequestDto> {
        // Per-type accumulators filled across all logs, so items from several logs of the same
        // type end up in one list.
        val repairs: MutableList<ChecklistDocRepairAccountingRequestDto> = mutableListOf()
        val defects: MutableList<ChecklistDocDefectAccountingRequestDto> = mutableListOf()
        val operates: MutableList<ChecklistDocOperateAccountingRequestDto> = mutableListOf()
        val photos: MutableList<ChecklistDocImageAccountingRequestDto> = mutableListOf()

        // Получаем все логи чеклиста по идентификатору документа
        val chDocLogsResult = checklistLogDbRepository.getAllByDocId(checklistDoc.id)
        when (chDocLogsResult) {
            is Either.Left -> {
                // The failure from the log repository is passed on unchanged and nothing is
                // collected.
                return Either.Left(chDocLogsResult.a)
            }

            is Either.Right -> {
                val chDocLogsDbEntities = chDocLogsResult.b
                // Mutates the caller's document so that toDto below sees the freshly loaded logs;
                // the DTO loop still uses the database entities.
                checklistDoc.logs = chDocLogsDbEntities.map { it.fromDbEntity() }

                // Проходим по всем логам чеклиста и создаем соответствующие DTO
                for (item in chDocLogsDbEntities) {
                    // A log without a step yields a null data type and falls into the else branch,
                    // so it contributes nothing.
                    val dataTypeEnum = item.step?.dataType
                    when (dataTypeEnum) {
                        ChecklistStepDataType.REPAIR -> {
                            // getRepairs never returns null, so an empty list simply adds nothing.
                            val items = getRepairs(item.id)
                            repairs.addAll(items.map {
                                ChecklistDocRepairAccountingRequestDto(
                                    checklistLogId = item.id,
                                    repair = it
                                )
                            })
                        }

                        ChecklistStepDataType.DEFECT -> {
                            val items = getDefects(item.id)
                            // A null result means the defect lookup failed, and this log's defects
                            // are skipped without aborting the whole document.
                            items?.let {
                                defects.addAll(items.map {
                                    ChecklistDocDefectAccountingRequestDto(
                                        checklistLogId = item.id,
                                        defect = it
                                    )
                                })
                            }
                        }

                        ChecklistStepDataType.OPERATE -> {
                            val items = getOperates(item.id)
                            items?.let {
                                operates.addAll(items.map {
                                    ChecklistDocOperateAccountingRequestDto(
                                        checklistLogId = item.id,
                                        operateLog = it
                                    )
                                })
                            }
                        }

                        ChecklistStepDataType.PHOTO -> {
                            // The log id written to each image comes from the photo record itself,
                            // not from the loop's log.
                            getChecklistPhotos(item.id)?.let { items ->
                                photos.addAll(items.map {
                                    ChecklistDocImageAccountingRequestDto(
                                        checklistLogId = it.checklistLogId,
                                        name = it.filename,
                                        createdAt = it.createdAt ?: timestampInSeconds()
                                    )
                                })
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Empty collections become null, so the DTO receives null rather than an empty list for
        // any type with no items; for example, a checklist with only photo steps sends images and
        // leaves repairs, defects and operateTimes null.
        return checklistDoc.toDto(
            repairs = repairs.ifEmpty { null },
            defects = defects.ifEmpty { null },
            operateTimes = operates.ifEmpty { null },
            images = photos.ifEmpty { null },
        ).toRight()
    }

    /**
     * Получает список ремонтных документов по идентификатору лога чеклиста.
     *
     * @param checklistLogId Идентификатор лога чеклиста.
     * @return Список DTO ремонтных документов без связи с чеклистом.
     */
    private fun getRepairs(checklistLogId: String): List<RepairDocAccountingRequestDto> {
        // Results are collected here as a side effect inside the chain below, and only this list
        // is returned; the Either values built along the way are not.
        val repairs = mutableListOf<RepairDocAccountingRequestDto>()
        val result = repairDocDbRepository.getAllByChecklist(checklistLogId)
        result
            .map {
                // For each repair document linked to the log, the full record is fetched again by
                // id before it is converted.
                it.runBeforeLeft {
                    val repairDbDoc =
                        repairDocFinder.run(it.id)
                    when (repairDbDoc) {
                        is Either.Left -> Either.Left(repairDbDoc.a)
                        is Either.Right -> repairDocDtoWithoutChecklistPreparator.run(repairDbDoc.b)
                            .map {
                                // Only repairs whose lookup and preparation both succeed are added
                                // to the list.
                                repairs.add(it)
                            }
                    }
                }
            }
        return repairs
    }

    /**
     * Returns null when the repository call fails; otherwise one DTO per finished defect log
     * linked to the checklist log.
     */
    private fun getDefects(checklistLogId: String): List<DefectLogAccountingRequestDto>? =
        defectLogDbRepository.getAllFinishedByChecklist(checklistLogId)
            .getOrElse(null)?.map {
                // If the photo getter fails, photos is null and the defect is still sent, only
                // without images.
                val photos = unsyncedDefectPhotosByLogIdGetter.run(it.id)
                    .getOrElse(null)?.map {
                        // Same image mapping as for operate logs: filename, and creation time
                        // falling back to the current seconds.
                        ImageAccountingRequestDto(
                            name = it.filename,
                            createdAt = it.createdAt ?: timestampInSeconds()
                        )
                    }
                it.toDto(photos)
            }

    /**
     * Mirrors getDefects for operate logs: null on repository failure, and photo failures leave an
     * operate log without images instead of dropping it.
     */
    private fun getOperates(checklistLogId: String): List<OperateLogAccountingRequestDto>? =
        operateLogDbRepository.getAllFinishedByChecklist(checklistLogId)
            .getOrElse(null)?.map {
                val photos = unsyncedOperatePhotosByLogIdGetter.run(it.id)
                    .getOrElse(null)?.map {
                        ImageAccountingRequestDto(
                            name = it.filename,
                            createdAt = it.createdAt ?: timestampInSeconds()
                        )
                    }
                it.toDto(photos)
            }

    /**
     * Turns a failed photo lookup into null, which run treats as "no photos for this log".
     */
    private fun getChecklistPhotos(checklistLogId: String): List<ChecklistPhoto>? =
        unsyncedChecklistPhotosByLogIdGetter.run(checklistLogId)
            .getOrElse(null)

}
