/*
 * Converts checklist step log entries between database rows, the ChecklistLog model and the value
 * entries sent in a checklist document upload. The row and model mappers all copy the same ten
 * fields, so a model comes back unchanged after a round trip through the database.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocValueAccountingRequestDto
import com.galnodex.datamobile.toir.extensions.toLocationDto

fun ChecklistLogDbEntity.fromDbEntity(): ChecklistLog {
    return ChecklistLog(
        rowId = rowId,
        id = id,
        checklistDocId = checklistDocId,
        checklistId = checklistId,
        checklistStepId = checklistStepId,
        value = value,
        userId = userId,
        location = location,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * Reads exactly the same fields as the plain row mapper; nothing extra from this form goes into
 * the model.
 */
fun ChecklistLogDbEntityWithData.fromDbEntity(): ChecklistLog {
    return ChecklistLog(
        rowId = rowId,
        id = id,
        checklistDocId = checklistDocId,
        checklistId = checklistId,
        checklistStepId = checklistStepId,
        value = value,
        userId = userId,
        location = location,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

fun ChecklistLog.toDbEntity(): ChecklistLogDbEntity {
    val dbEntity = ChecklistLogDbEntity()

    dbEntity.rowId = rowId
    dbEntity.id = id
    dbEntity.checklistDocId = checklistDocId
    dbEntity.checklistId = checklistId
    dbEntity.checklistStepId = checklistStepId
    dbEntity.value = value
    dbEntity.userId = userId
    dbEntity.location = location
    dbEntity.createdAt = createdAt
    dbEntity.updatedAt = updatedAt

    return dbEntity
}

/**
 * The log's id is sent as checklistLogId and a null value is sent as an empty string. Location is
 * converted with toLocationDto, and rowId and updatedAt are not sent.
 */
fun ChecklistLog.toDto(): ChecklistDocValueAccountingRequestDto {
    return ChecklistDocValueAccountingRequestDto(
        checklistLogId = id,
        checklistStepId = checklistStepId,
        value = value ?: "",
        userId = userId,
        location = location.toLocationDto(),
        createdAt = createdAt,
    )
}
