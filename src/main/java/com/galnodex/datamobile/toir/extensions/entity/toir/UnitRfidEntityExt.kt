/*
 * Converts unit RFID records between the domain model and the database entity in both directions,
 * carrying the row key, unit id, value, exchange status and both timestamps unchanged.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid

fun UnitRfid.toDbEntity() = UnitRfidDbEntity().also {
    it.rowId = rowId
    it.unitId = unitId
    it.value = value
    it.exchangeStatus = exchangeStatus
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun UnitRfidDbEntity.fromDbEntity() = UnitRfid(
    rowId = rowId,
    unitId = unitId,
    value = value,
    exchangeStatus = exchangeStatus,
    createdAt = createdAt,
    updatedAt = updatedAt
)
