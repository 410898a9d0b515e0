/*
 * Converts checklist documents between database rows, the ChecklistDoc model and accounting server
 * payloads. The read mappers are layered: the plain row leaves unit, node, checklist and logs
 * null, and the with-data form adds unit and node. The checklist and logs forms each map their own
 * relation and pass it on to an overload that takes those arguments. Saving keeps only the scalar
 * and id columns. toDto builds the upload request from the document's logs plus lists that the
 * caller supplies.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithLogs
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocDefectAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocOperateAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocRepairAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistDocAccountingResponseDto
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

/**
 * The related objects are set to null because only the document's own columns are available here.
 */
fun ChecklistDocDbEntity.fromDbEntity(): ChecklistDoc {
    return ChecklistDoc(
        rowId = rowId,
        id = id,
        number = number,
        date = date,
        unitId = unitId,
        node = null,
        nodeId = nodeId,
        unit = null,
        checklistId = checklistId,
        checklist = null,
        logs = null,
        status = status,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Unit and node come from the loaded relations and are null when that relation is absent.
 * Checklist and logs are not read from the row; they must be passed in and default to null.
 */
fun ChecklistDocDbEntityWithData.fromDbEntity(
    checklist: Checklist? = null,
    logs: List<ChecklistLog>? = null
): ChecklistDoc {
    return ChecklistDoc(
        rowId = rowId,
        id = id,
        number = number,
        date = date,
        unitId = unitId,
        unit = unit?.fromDbEntity(),
        nodeId = nodeId,
        node = node?.fromDbEntity(),
        checklistId = checklistId,
        checklist = checklist,
        logs = logs,
        status = status,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Maps the loaded checklist, or null if there is none, and forwards the caller's logs unchanged to
 * the ChecklistDocDbEntityWithData mapper above.
 */
fun ChecklistDocDbEntityWithChecklist.fromDbEntity(
    logs: List<ChecklistLog>? = null
): ChecklistDoc {
    return fromDbEntity(
        checklist = checklist?.fromDbEntity(),
        logs = logs,
    )
}

fun ChecklistDocDbEntityWithLogs.fromDbEntity(): ChecklistDoc {
    return fromDbEntity(
        logs = logs?.map { it.fromDbEntity() }
    )
}

/**
 * Only ids and scalar fields are stored; the unit, node, checklist and logs objects on the model
 * are dropped.
 */
fun ChecklistDoc.toDbEntity(): ChecklistDocDbEntity {
    val dbEntity = ChecklistDocDbEntity()

    dbEntity.rowId = rowId
    dbEntity.id = id
    dbEntity.number = number
    dbEntity.date = date
    dbEntity.unitId = unitId
    dbEntity.nodeId = nodeId
    dbEntity.checklistId = checklistId
    dbEntity.status = status
    dbEntity.createdAt = createdAt
    dbEntity.updatedAt = updatedAt

    return dbEntity
}

/**
 * Status is not taken from the response and defaults to NEW. A null id, number or checklistId
 * becomes an empty string, while unitId and nodeId stay null when the nested unit or node is
 * missing.
 */
fun ChecklistDocAccountingResponseDto.toDbEntity(
    status: ChecklistDocStatus = ChecklistDocStatus.NEW
): ChecklistDocDbEntity {
    val dbEntity = ChecklistDocDbEntity()

    dbEntity.id = id ?: ""
    dbEntity.number = number ?: ""
    dbEntity.date = date
    dbEntity.unitId = unit?.id
    dbEntity.nodeId = node?.id
    dbEntity.checklistId = checklistId ?: ""
    dbEntity.status = status

    return dbEntity
}

fun ChecklistDoc.toDto(
    repairs: List<ChecklistDocRepairAccountingRequestDto>?,
    defects: List<ChecklistDocDefectAccountingRequestDto>?,
    operateTimes: List<ChecklistDocOperateAccountingRequestDto>?,
    images: List<ChecklistDocImageAccountingRequestDto>?
): ChecklistDocAccountingRequestDto {
    // Each log becomes one value entry, so null logs send null values and an empty list sends an
    // empty list. Number, date, status, rowId and updatedAt are not sent.
    return ChecklistDocAccountingRequestDto(
        id = id,
        checklistId = checklistId,
        values = logs?.map { it.toDto() },
        repairs = repairs,
        defects = defects,
        operates = operateTimes,
        images = images,
        createdAt = createdAt,
    )
}
