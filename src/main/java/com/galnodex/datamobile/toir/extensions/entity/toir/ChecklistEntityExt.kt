/*
 * Maps checklists between database rows, the Checklist model and server responses. The plain row
 * yields null steps, the with-data form maps each loaded step, and saving keeps only the id, name
 * and timestamps.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistAccountingResponseDto

fun ChecklistDbEntity.fromDbEntity(): Checklist {
    return Checklist(
        rowId = rowId,
        id = id,
        name = name,
        steps = null,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * A null step list stays null rather than becoming empty.
 */
fun ChecklistDbEntityWithData.fromDbEntity(): Checklist {
    return Checklist(
        rowId = rowId,
        id = id,
        name = name,
        steps = steps?.map { it.fromDbEntity() },
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

fun Checklist.toDbEntity(): ChecklistDbEntity {
    val dbEntity = ChecklistDbEntity()

    dbEntity.rowId = rowId
    dbEntity.id = id
    dbEntity.name = name
    dbEntity.createdAt = createdAt
    dbEntity.updatedAt = updatedAt

    return dbEntity
}

/**
 * A null id becomes an empty string, but name is copied as is. rowId and the timestamps are left
 * at the entity's defaults.
 */
fun ChecklistAccountingResponseDto.toDbEntity(): ChecklistDbEntity {
    val dbEntity = ChecklistDbEntity()

    dbEntity.id = id ?: ""
    dbEntity.name = name

    return dbEntity
}
