/*
 * Converts checklist steps between the domain model, the database entity and the accounting
 * response DTO. The model and the entity copy each other field for field. The DTO path fills only
 * id, name, description and data type, and leaves rowId and the timestamps at the entity's
 * defaults.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistStepAccountingResponseDto
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

fun ChecklistStep.toDbEntity(): ChecklistStepDbEntity = ChecklistStepDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.name = name
    it.description = description
    it.dataType = dataType
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun ChecklistStepDbEntity.fromDbEntity(): ChecklistStep = ChecklistStep(
    rowId = rowId,
    id = id,
    name = name,
    description = description,
    dataType = dataType,
    createdAt = createdAt,
    updatedAt = updatedAt
)

fun ChecklistStepAccountingResponseDto.toDbEntity(): ChecklistStepDbEntity =
    ChecklistStepDbEntity().also {
        // A null DTO id is stored as an empty string.
        it.id = id ?: ""
        it.name = name
        it.description = description
        // A missing data type falls back to WITHOUT_TYPE, so the stored type is never null.
        it.dataType =
            dataType?.let { type -> ChecklistStepDataType.getById(type) }
                ?: ChecklistStepDataType.WITHOUT_TYPE
    }
