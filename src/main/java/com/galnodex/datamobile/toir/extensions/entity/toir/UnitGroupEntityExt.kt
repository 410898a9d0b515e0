/*
 * Converts unit groups between the domain model and the database entity in both directions, and
 * from the accounting response DTO into the entity.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitGroupAccountingResponseDto

fun UnitGroup.toDbEntity() = UnitGroupDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.name = name
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun UnitGroupDbEntity.fromDbEntity() = UnitGroup(
    rowId = rowId,
    id = id,
    name = name,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Null id and name become empty strings, while rowId and the timestamps keep the entity's
 * defaults.
 */
fun UnitGroupAccountingResponseDto.toDbEntity() = UnitGroupDbEntity().also {
    it.id = this.id ?: ""
    it.name = this.name ?: ""
}
