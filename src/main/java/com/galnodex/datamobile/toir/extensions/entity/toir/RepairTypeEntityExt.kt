/*
 * Converts repair types between the domain model, the database entity and the accounting response
 * DTO. Entity rows with loaded relations also map their unit group and materials through those
 * types' own fromDbEntity extensions.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTypeAccountingResponseDto

fun RepairType.toDbEntity() = RepairTypeDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.name = name
    it.unitGroupId = unitGroupId
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun RepairTypeDbEntity.fromDbEntity() = RepairType(
    rowId = rowId,
    id = id,
    name = name,
    unitGroupId = unitGroupId
)

/**
 * A null relation stays null in the model, and a null materials list stays null rather than
 * becoming empty.
 */
fun RepairTypeDbEntityWithData.fromDbEntity() = RepairType(
    rowId = rowId,
    id = id,
    name = name,
    unitGroupId = unitGroupId,
    unitGroup = unitGroup?.fromDbEntity(),
    materials = materials?.map { it.fromDbEntity() },
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Null DTO fields are stored as empty strings, while rowId and the timestamps keep the entity's
 * defaults.
 */
fun RepairTypeAccountingResponseDto.toDbEntity() = RepairTypeDbEntity().also {
    it.id = this.id ?: ""
    it.name = this.name ?: ""
    it.unitGroupId = this.unitGroupId ?: ""
}
