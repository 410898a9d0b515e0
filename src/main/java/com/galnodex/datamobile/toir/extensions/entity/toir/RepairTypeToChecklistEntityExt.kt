/*
 * Converts repair-type-to-checklist links between the domain model and the database entity,
 * copying the row key, both ids and both timestamps in each direction.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairTypeToChecklist

fun RepairTypeToChecklist.toDbEntity() = RepairTypeToChecklistDbEntity().also {
    it.rowId = rowId
    it.repairTypeId = repairTypeId
    it.checklistId = checklistId
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun RepairTypeToChecklistDbEntity.fromDbEntity() = RepairTypeToChecklist(
    rowId = rowId,
    repairTypeId = repairTypeId,
    checklistId = checklistId,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Used for rows loaded with their relations: the linked repair type and checklist are each mapped
 * through their own fromDbEntity extension, and each stays null when its relation is null.
 */
fun RepairTypeToChecklistDbEntityWithData.fromDbEntity() = RepairTypeToChecklist(
    rowId = rowId,
    repairTypeId = repairTypeId,
    repairType = repairType?.fromDbEntity(),
    checklistId = checklistId,
    checklist = checklist?.fromDbEntity(),
    createdAt = createdAt,
    updatedAt = updatedAt
)
