/*
 * Converts per-unit attribute values between the model, the database entity and the accounting
 * response. It also turns a value row with its attribute loaded into a UnitAttribute that carries
 * the value, which is how the unit mapping builds its attribute list.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAttributeValueAccountingResponseDto

fun UnitAttributeValue.toDbEntity() = UnitAttributeValueDbEntity().also {
    it.rowId = rowId
    it.unitId = unitId
    it.attributeId = attributeId
    it.value = value
}

fun UnitAttributeValueDbEntity.fromDbEntity() = UnitAttributeValue(
    rowId = rowId,
    unitId = unitId,
    attributeId = attributeId,
    value = value,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * rowId and name come from the loaded attribute, with name falling back to an empty string when
 * the attribute is null; id comes from the row's attributeId, and the timestamps come from the
 * value row itself.
 */
fun UnitAttributeValueDbEntityWithData.fromValueDbEntity() = UnitAttribute(
    rowId = attribute?.rowId,
    id = attributeId,
    name = attribute?.name ?: "",
    value = fromDbEntity(),
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * The response holds no unit id, so the caller supplies it; a null attributeId is stored as an
 * empty string.
 */
fun UnitAttributeValueAccountingResponseDto.toDbEntity(unitId: String) =
    UnitAttributeValueDbEntity().also {
        it.unitId = unitId
        it.attributeId = this.attributeId ?: ""
        it.value = this.value
    }
