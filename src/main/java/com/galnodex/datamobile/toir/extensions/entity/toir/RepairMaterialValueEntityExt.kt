/*
 * Moves repair material values between the domain model and the database, and turns accounting
 * responses into database rows. Each value pairs a repair type id and a material id with a
 * quantity, and toDbEntity and fromDbEntity copy these fields straight across along with the row
 * id and timestamps.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairMaterialValuesAccountingResponseDto
import com.galnodex.datamobile.toir.extensions.orZero

fun RepairMaterialValue.toDbEntity(): RepairMaterialValueDbEntity {
    return RepairMaterialValueDbEntity().also {
        it.rowId = rowId
        it.repairTypeId = repairTypeId
        it.materialId = materialId
        it.quantity = quantity
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }
}

fun RepairMaterialValueDbEntity.fromDbEntity(): RepairMaterialValue {
    return RepairMaterialValue(
        rowId = rowId,
        repairTypeId = repairTypeId,
        repairType = null,
        materialId = materialId,
        material = null,
        quantity = quantity,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * repairType is left null here as well, and only material is resolved from the joined data.
 */
fun RepairMaterialValueDbEntityWithData.fromDbEntity(): RepairMaterialValue {
    return RepairMaterialValue(
        rowId = rowId,
        repairTypeId = repairTypeId,
        repairType = null,
        materialId = materialId,
        material = material?.fromDbEntity(),
        quantity = quantity,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * Null ids from the response become empty strings, and quantity goes through orZero. rowId and the
 * timestamps are not set, so they keep whatever value a new entity starts with.
 */
fun RepairMaterialValuesAccountingResponseDto.toDbEntity(): RepairMaterialValueDbEntity {
    return RepairMaterialValueDbEntity().also {
        it.repairTypeId = repairTypeId.orEmpty()
        it.materialId = materialId.orEmpty()
        it.quantity = quantity.orZero()
    }
}
