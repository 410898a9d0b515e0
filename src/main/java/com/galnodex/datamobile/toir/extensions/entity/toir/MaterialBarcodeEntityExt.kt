/*
 * Converts material barcode records between the domain model, the database entity and the
 * accounting server response. The model and the entity copy materialId, value and both timestamps
 * in each direction, with no rowId on either side. The server response supplies only the value, so
 * the caller passes in the owning material id.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity
import com.galnodex.datamobile.toir.data.models.toir.MaterialBarcode
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MaterialBarcodeAccountingResponseDto

/**
 * Extension to map MaterialBarcode to MaterialBarcodeDbEntity
 */
fun MaterialBarcode.toDbEntity(): MaterialBarcodeDbEntity {
    // Inside apply, this means the new entity, so the source barcode is captured first.
    val barcode = this
    return MaterialBarcodeDbEntity().apply {
        materialId = barcode.materialId
        value = barcode.value
        createdAt = barcode.createdAt
        updatedAt = barcode.updatedAt
    }
}

/**
 * Extension to map MaterialBarcodeDbEntity to MaterialBarcode
 */
fun MaterialBarcodeDbEntity.fromDbEntity(): MaterialBarcode {
    return MaterialBarcode(
        materialId = materialId,
        value = value,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map MaterialBarcodeAccountingResponseDto to MaterialBarcodeDbEntity
 */
fun MaterialBarcodeAccountingResponseDto.toDbEntity(materialId: String): MaterialBarcodeDbEntity {
    val barcode = this
    return MaterialBarcodeDbEntity().apply {
        this.materialId = materialId
        // A null value from the server is stored as an empty string.
        value = barcode.value ?: ""
    }
}
