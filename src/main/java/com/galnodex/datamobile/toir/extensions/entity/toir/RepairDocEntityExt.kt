/*
 * Converts the RepairDoc model to and from its three database rows: the document header, the
 * repair log of work done, and the repair task of planned work. It also builds the accounting
 * request DTO and makes a document row from an accounting response. Writing splits one model into
 * whichever rows the caller needs. Reading rebuilds the model from either a log or a task row,
 * each joined with its document. The write helpers default timestamps to the model's own values,
 * but callers can pass other values.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocMaterialAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairDocAccountingResponseDto
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.toLatLonString
import com.galnodex.datamobile.toir.extensions.toLocationDto
import com.galnodex.datamobile.toir.extensions.entity.fromDbEntity

/**
 * Copies only header fields, which the log and task rows do not repeat. Passing createdAt or
 * updatedAt overrides the model's timestamps on the saved row.
 */
fun RepairDoc.toDocDbEntity(createdAt: Long? = this.createdAt, updatedAt: Long? = this.updatedAt) =
    RepairDocDbEntity().apply {
        id = this@toDocDbEntity.id
        rowId = this@toDocDbEntity.rowId
        number = this@toDocDbEntity.number
        date = this@toDocDbEntity.date
        dateFinish = this@toDocDbEntity.dateFinish
        status = this@toDocDbEntity.docStatus
        location = this@toDocDbEntity.location
        startedAt = this@toDocDbEntity.startedAt
        finishedAt = this@toDocDbEntity.finishedAt
        checklistLogId = this@toDocDbEntity.checklistLogId
        this.createdAt = createdAt
        this.updatedAt = updatedAt
    }

/**
 * Конвертация модельки в объект базы данных.
 */
fun RepairDoc.toLogDbEntity(createdAt: Long? = this.createdAt, updatedAt: Long? = this.updatedAt) =
    RepairLogDbEntity().apply {
        // A model with no repairLogId gets an id from generateOperationId instead of a null key.
        // The caller must keep that id on the model if later writes have to hit the same log row.
        id = this@toLogDbEntity.repairLogId ?: generateOperationId()
        // The log points to its document through repairId, which holds the document's id.
        repairId = this@toLogDbEntity.id
        userId = this@toLogDbEntity.userId
        unitId = this@toLogDbEntity.unitId
        nodeId = this@toLogDbEntity.nodeId
        comment = this@toLogDbEntity.comment
        repairTypeId = this@toLogDbEntity.repairTypeId
        defectLogId = this@toLogDbEntity.defectLogId
        exchangeStatus = this@toLogDbEntity.exchangeStatus
        location = this@toLogDbEntity.location
        this.createdAt = createdAt
        this.updatedAt = updatedAt
    }

/**
 * Конвертация модельки в объект базы данных.
 */
fun RepairDoc.toTaskDbEntity(repairTypeId: String, createdAt: Long? = this.createdAt, updatedAt: Long? = this.updatedAt) =
    RepairTaskDbEntity().apply {
        // The task row reuses the document's id and rowId, so a task and its document share keys.
        id = this@toTaskDbEntity.id
        rowId = this@toTaskDbEntity.rowId
        // The repair type comes from the argument, not from the model's repairTypeId, so a task
        // can carry a type other than the one logged.
        this.repairTypeId = repairTypeId
        unitId = this@toTaskDbEntity.unitId
        nodeId = this@toTaskDbEntity.nodeId
        comment = this@toTaskDbEntity.comment
        this.createdAt = createdAt
        this.updatedAt = updatedAt
    }

/**
 * Rebuilds the model from a log joined with its document. Every header field is read through
 * repair, which may be null. checklistLogId is taken from the argument rather than from the row.
 */
fun RepairLogDbEntityWithData.fromLogDbEntity(hasTask: Boolean = false, checklistLogId: String? = null) =
    RepairDoc(
        rowId = rowId,
        id = repairId,
        hasTask = hasTask,
        number = repair?.number.orEmpty(),
        date = repair?.date,
        dateFinish = repair?.dateFinish,
        repairLogId = id,
        repairLog = fromDbEntity(),
        userId = userId,
        user = user?.fromDbEntity(),
        unitId = unitId,
        unit = unit?.fromDbEntity(),
        nodeId = nodeId,
        node = node?.fromDbEntity(),
        repairTypeId = repairTypeId,
        repairType = repairType?.fromDbEntity(),
        defectLogId = defectLogId,
        defectLog = defectLog?.fromDbEntity(),
        comment = comment,
        exchangeStatus = exchangeStatus,
        docStatus = repair?.status ?: RepairDocStatus.COMPLETED,
        location = location,
        checklistDocId = repair?.checklistLog?.checklistDocId,
        checklistLogId = checklistLogId,
        startedAt = repair?.startedAt,
        finishedAt = repair?.finishedAt,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )

/**
 * Rebuilds the model from a task joined with its document. A task has no user or defect, so those
 * fields are null, and hasTask is always true.
 */
fun RepairTaskDbEntityWithData.fromTaskDbEntity() =
    RepairDoc(
        rowId = rowId,
        id = id,
        hasTask = true,
        number = repair?.number.orEmpty(),
        date = repair?.date,
        dateFinish = repair?.dateFinish,
        userId = null,
        user = null,
        repairTypeId = repairTypeId,
        repairType = repairType?.fromDbEntity(),
        unitId = unitId,
        unit = unit?.fromDbEntity(),
        nodeId = nodeId,
        node = node?.fromDbEntity(),
        defectLogId = null,
        defectLog = null,
        docStatus = repair?.status ?: RepairDocStatus.NEW,
        createdAt = createdAt,
        updatedAt = updatedAt,
        comment = comment,
        exchangeStatus = ExchangeStatus.IN_WORK,
        startedAt = repair?.startedAt,
        finishedAt = repair?.finishedAt,
    )

/**
 * Конвертация объекта из Accounting API Response в объект базы данных.
 */
fun RepairDocAccountingResponseDto.toDocDbEntity(
    status: RepairDocStatus = RepairDocStatus.NEW
) = RepairDocDbEntity().apply {
    // A null id or number is stored as an empty string. The status defaults to NEW, and the
    // response location is turned into the stored lat/lon string.
    id = this@toDocDbEntity.id ?: ""
    number = this@toDocDbEntity.number ?: ""
    date = this@toDocDbEntity.date
    dateFinish = this@toDocDbEntity.requiredFinishAt
    this.status = status
    location = this@toDocDbEntity.location.toLatLonString()
}

/**
 * Builds the accounting request from the model plus separately loaded parts. The defect is
 * converted from the joined defect log together with its images. The checklist, material and image
 * lists are passed through unchanged, with null left as null.
 */
fun RepairDoc.toDto(
    defectLog: DefectLogDbEntityWithData?,
    checklists: List<ChecklistDocAccountingRequestDto>?,
    materials: List<RepairDocMaterialAccountingRequestDto>?,
    repairDocImages: List<ImageAccountingRequestDto>?,
    defectLogImages: List<ImageAccountingRequestDto>?,
) = RepairDocAccountingRequestDto(
    id = id,
    repairTypeId = repairTypeId,
    unitId = unitId,
    nodeId = nodeId,
    checklistDocId = checklistDocId,
    checklistLogId = checklistLogId,
    comment = comment,
    defect = defectLog?.toDto(defectLogImages),
    checklists = checklists,
    materials = materials,
    location = location.toLocationDto(),
    images = repairDocImages,
    userId = userId,
    createdAt = createdAt,
    startedAt = startedAt,
    finishedAt = finishedAt,
)
