/*
 * Converts unit attributes into the database entity, from both the domain model and the accounting
 * response DTO, and converts the entity back into the model.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeDbEntity
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAttributeAccountingResponseDto

fun UnitAttribute.toDbEntity() = UnitAttributeDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.name = name
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun UnitAttributeDbEntity.fromDbEntity() = UnitAttribute(
    rowId = rowId,
    id = id,
    name = name
)


/**
 * A null id becomes an empty string, while name is copied unchanged.
 */
fun UnitAttributeAccountingResponseDto.toDbEntity() = UnitAttributeDbEntity().also {
    it.id = this.id ?: ""
    it.name = this.name
}
