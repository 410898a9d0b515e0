/*
 * Converts unit barcodes between the domain model, the database entity and the accounting response
 * DTO. Model and entity exchange the row key, unit id, value and timestamps.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitBarcodeAccountingResponseDto

fun UnitBarcode.toDbEntity() = UnitBarcodeDbEntity().also {
    it.rowId = rowId
    it.unitId = unitId
    it.value = value
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun UnitBarcodeDbEntity.fromDbEntity() = UnitBarcode(
    rowId = rowId,
    unitId = unitId,
    value = value,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * For rows loaded with their unit, the unit is mapped as well and stays null when it is not
 * loaded.
 */
fun UnitBarcodeDbEntityWithData.fromDbEntity() = UnitBarcode(
    rowId = rowId,
    unitId = unitId,
    value = value,
    createdAt = createdAt,
    updatedAt = updatedAt,
    unit = unit?.fromDbEntity()
)

/**
 * The barcode is stored under the unit id passed in by the caller; rowId and the timestamps keep
 * the entity's defaults.
 */
fun UnitBarcodeAccountingResponseDto.toDbEntity(unitId: String) =
    UnitBarcodeDbEntity().also {
        it.unitId = unitId
        it.value = this.value
    }
