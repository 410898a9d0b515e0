/*
 * Builds the accounting request DTO for one checklist document from its stored logs. run loads
 * every log of the document and, depending on each log's step data type, collects finished defect
 * logs, finished operate logs or unsynced checklist photos through the private helpers. The
 * helpers turn any repository or getter failure into null, so only the initial log load can make
 * the whole result a Left. The input document is changed along the way because its logs are
 * replaced with the loaded ones.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocDefectAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocOperateAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

class ChecklistDocDtoWithoutRepairPreparator(
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val unsyncedChecklistPhotosByLogIdGetter: UnsyncedChecklistPhotosByLogIdGetter,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter
) : SimpleUseCase {

    /**
     * Returns Left only when the checklist logs cannot be read; missing defect, operate or photo
     * data just leaves that part out of the DTO.
     */
    fun run(checklistDoc: ChecklistDoc): Either<Failure, ChecklistDocAccountingRequestDto> {
        var defects = mutableListOf<ChecklistDocDefectAccountingRequestDto>()
        var operates = mutableListOf<ChecklistDocOperateAccountingRequestDto>()
        var images = mutableListOf<ChecklistDocImageAccountingRequestDto>()

        when (val result = checklistLogDbRepository.getAllByDocId(checklistDoc.id)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> {
                // The caller's document object is changed here: its logs become the freshly loaded
                // entries, before toDto reads the document.
                checklistDoc.logs = result.b.map { it.fromDbEntity() }
                for (logWithData in result.b) {
                    // A log with a null step, or with any data type other than these three, adds
                    // nothing to the request.
                    when (logWithData.step?.dataType) {
                        ChecklistStepDataType.DEFECT -> {
                            // Every defect DTO is wrapped with the id of the checklist log it came
                            // from, so one checklist log can yield several entries.
                            getDefects(logWithData.id)?.let { list ->
                                defects.addAll(list.map { ChecklistDocDefectAccountingRequestDto(logWithData.id, it) })
                            }
                        }
                        ChecklistStepDataType.OPERATE -> {
                            getOperates(logWithData.id)?.let { list ->
                                operates.addAll(list.map { ChecklistDocOperateAccountingRequestDto(logWithData.id,it) })
                            }
                        }
                        ChecklistStepDataType.PHOTO -> {
                            getChecklistPhotos(logWithData.id)?.let { list ->
                                images.addAll(list.map {
                                    // A photo without createdAt gets the current time in seconds,
                                    // so two runs over the same data can produce different
                                    // timestamps.
                                    ChecklistDocImageAccountingRequestDto(it.checklistLogId,it.filename, it.createdAt ?: timestampInSeconds())
                                })
                            }
                        }
                        else -> Unit
                    }
                }
                // Empty collections are sent as null rather than as empty lists. For example, a
                // document whose logs are all PHOTO steps yields null defects and null operates.
                // The first argument is always null.
                return checklistDoc.toDto(
                    null,
                    if (defects.isEmpty()) null else defects,
                    if (operates.isEmpty()) null else operates,
                    if (images.isEmpty()) null else images
                ).toRight()
            }
        }
    }

    // Get all finished defects logs by checklist log id
    private fun getDefects(checklistLogId: String): List<DefectLogAccountingRequestDto>? {
        // A failed repository call gives null, so that checklist log is skipped. If only the photo
        // lookup fails, the defect is still sent, with a null image list.
        return defectLogDbRepository.getAllFinishedByChecklist(checklistLogId).getOrElse(null)?.map { defect ->
            defect.toDto(unsyncedDefectPhotosByLogIdGetter.run(defect.id).getOrElse(null)?.map {
                ImageAccountingRequestDto(it.filename, it.createdAt ?: timestampInSeconds())
            })
        }
    }

    // Get all finished operate logs by checklist log id
    private fun getOperates(checklistLogId: String): List<OperateLogAccountingRequestDto>? {
        // Works the same way as getDefects, for operate logs and their unsynced photos.
        return operateLogDbRepository.getAllFinishedByChecklist(checklistLogId).getOrElse(null)?.map { operate ->
            operate.toDto(unsyncedOperatePhotosByLogIdGetter.run(operate.id).getOrElse(null)?.map {
                ImageAccountingRequestDto(it.filename, it.createdAt ?: timestampInSeconds())
            })
        }
    }

    // Get all unsynced checklist photos by checklist log id
    private fun getChecklistPhotos(checklistLogId: String): List<ChecklistPhoto>? {
        // Null on failure, which makes run skip this log's photos.
        return unsyncedChecklistPhotosByLogIdGetter.run(checklistLogId).getOrElse(null)
    }
}
