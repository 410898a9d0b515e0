/*
 * Converts materials between the domain model, the database entity and the accounting server
 * response. The model and the entity copy rowId, id, name and timestamps unchanged in both
 * directions. The response path fills only id and name, and replaces nulls with empty strings.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MaterialAccountingResponseDto

/**
 * Extension to map Material to MaterialDbEntity
 */
fun Material.toDbEntity(): MaterialDbEntity {
    // Captured before apply, because inside apply this refers to the new entity.
    val material = this
    return MaterialDbEntity().apply {
        rowId = material.rowId
        id = material.id
        name = material.name
        createdAt = material.createdAt
        updatedAt = material.updatedAt
    }
}

/**
 * Extension to map MaterialDbEntity to Material
 */
fun MaterialDbEntity.fromDbEntity(): Material {
    return Material(
        rowId = rowId,
        id = id,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map MaterialAccountingResponseDto to MaterialDbEntity
 */
fun MaterialAccountingResponseDto.toDbEntity(): MaterialDbEntity {
    val material = this
    // rowId and the timestamps keep whatever values MaterialDbEntity's constructor gives them.
    return MaterialDbEntity().apply {
        id = material.id ?: ""
        name = material.name ?: ""
    }
}
