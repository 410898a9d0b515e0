/*
 * Maps the link between a checklist and one of its steps, with the step's position, among the
 * domain model, the database entity and the accounting response DTO. The entity comes in two
 * forms: plain, and with its joined step. Reading the plain entity leaves step at the model's
 * default. The with-data variant converts the joined step through the ChecklistStep mapper when it
 * is present.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistToStepAccountingResponseDto
import com.galnodex.datamobile.toir.extensions.orZero

fun ChecklistToStep.toDbEntity(): ChecklistToStepDbEntity = ChecklistToStepDbEntity().also {
    it.rowId = rowId
    it.checklistId = checklistId
    it.checklistStepId = checklistStepId
    it.position = position
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun ChecklistToStepDbEntity.fromDbEntity(): ChecklistToStep = ChecklistToStep(
    rowId = rowId,
    checklistId = checklistId,
    checklistStepId = checklistStepId,
    position = position,
    createdAt = createdAt,
    updatedAt = updatedAt
)

fun ChecklistToStepDbEntityWithData.fromDbEntity(): ChecklistToStep = ChecklistToStep(
    rowId = rowId,
    checklistId = checklistId,
    checklistStepId = checklistStepId,
    step = step?.fromDbEntity(),
    position = position,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * The DTO carries no checklist id, so the caller passes the owning checklist's id. A null step id
 * is stored as an empty string, and position goes through orZero.
 */
fun ChecklistToStepAccountingResponseDto.toDbEntity(checklistId: String): ChecklistToStepDbEntity =
    ChecklistToStepDbEntity().also {
        it.checklistId = checklistId
        it.checklistStepId = checklistStepId ?: ""
        it.position = position.orZero()
    }
