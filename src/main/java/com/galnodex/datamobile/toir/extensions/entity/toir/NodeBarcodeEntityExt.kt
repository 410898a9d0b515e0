/*
 * Converts node barcodes between the domain model, the database entity and the accounting server
 * response. The model and the entity copy rowId, nodeId, value and timestamps in both directions.
 * The server response supplies only the value, so the caller passes in the node id it belongs to.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.NodeBarcodeDbEntity
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeBarcodeAccountingResponseDto

/**
 * Extension to map NodeBarcode to NodeBarcodeDbEntity
 */
fun NodeBarcode.toDbEntity(): NodeBarcodeDbEntity {
    // Captured before apply, because inside apply this refers to the new entity.
    val barcode = this
    return NodeBarcodeDbEntity().apply {
        rowId = barcode.rowId
        nodeId = barcode.nodeId
        value = barcode.value
        createdAt = barcode.createdAt
        updatedAt = barcode.updatedAt
    }
}

/**
 * Extension to map NodeBarcodeDbEntity to NodeBarcode
 */
fun NodeBarcodeDbEntity.fromDbEntity(): NodeBarcode {
    return NodeBarcode(
        rowId = rowId,
        nodeId = nodeId,
        value = value,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeBarcodeAccountingResponseDto to NodeBarcodeDbEntity
 */
fun NodeBarcodeAccountingResponseDto.toDbEntity(nodeId: String): NodeBarcodeDbEntity {
    val dto = this
    return NodeBarcodeDbEntity().apply {
        this.nodeId = nodeId
        // Unlike the material barcode mapping, value is copied with no empty-string fallback.
        this.value = dto.value
    }
}
