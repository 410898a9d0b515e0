/*
 * Maps repair material log rows between the domain model, the database entities and the accounting
 * request. The model keeps quantities as Floats and the entity keeps them as text, so toDbEntity
 * writes them with toString and both fromDbEntity overloads parse them back with toFloat. Only the
 * WithData overload resolves the linked repair log and material.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocMaterialAccountingRequestDto

fun RepairMaterialLog.toDbEntity(): RepairMaterialLogDbEntity {
    return RepairMaterialLogDbEntity().also {
        it.rowId = rowId
        it.repairLogId = repairLogId
        it.materialId = materialId
        // A quantity of 2.5 is stored as "2.5", and a null selectedQty stays null instead of being
        // turned into text.
        it.selectedQty = selectedQty?.toString()
        it.qty = qty.toString()
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }
}

fun RepairMaterialLogDbEntity.fromDbEntity(): RepairMaterialLog {
    return RepairMaterialLog(
        rowId = rowId,
        materialId = materialId,
        selectedQty = selectedQty?.toFloat(),
        qty = qty.toFloat(),
        repairLogId = repairLogId,
        repairLog = null,
        material = null,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

fun RepairMaterialLogDbEntityWithData.fromDbEntity(): RepairMaterialLog {
    return RepairMaterialLog(
        rowId = rowId,
        materialId = materialId,
        selectedQty = selectedQty?.toFloat(),
        qty = qty.toFloat(),
        repairLogId = repairLogId,
        repairLog = repairLog?.fromDbEntity(),
        material = material?.fromDbEntity(),
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * Only the material id and the parsed quantity go into the accounting request; every other field
 * is left out.
 */
fun RepairMaterialLogDbEntityWithData.toDto(): RepairDocMaterialAccountingRequestDto {
    return RepairDocMaterialAccountingRequestDto(
        materialId = materialId,
        qty = qty.toFloat()
    )
}
