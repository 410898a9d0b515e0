/*
 * Maps defect types among the domain model, the database entity and the accounting response DTO.
 * The model and the entity copy every field both ways.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectTypeAccountingResponseDto

fun DefectType.toDbEntity(): DefectTypeDbEntity = DefectTypeDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.name = name
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun DefectTypeDbEntity.fromDbEntity(): DefectType = DefectType(
    rowId = rowId,
    id = id,
    name = name,
    createdAt = createdAt,
    updatedAt = updatedAt
)

fun DefectTypeAccountingResponseDto.toDbEntity(): DefectTypeDbEntity =
    DefectTypeDbEntity().also {
        // A null id or name from the DTO becomes an empty string, and rowId and the timestamps
        // keep the entity defaults.
        it.id = id ?: ""
        it.name = name ?: ""
    }
