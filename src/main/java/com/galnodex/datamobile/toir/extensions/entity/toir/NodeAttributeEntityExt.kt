/*
 * Converts node attribute definitions between the domain model, the database entity and the
 * accounting server response. The model and the entity copy rowId, id, name and both timestamps in
 * each direction. The response path sets only id and name, replacing nulls with empty strings. The
 * value-side mapping reuses fromDbEntity for a joined attribute row.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAttributeAccountingResponseDto

/**
 * Extension to map NodeAttribute to NodeAttributeDbEntity
 */
fun NodeAttribute.toDbEntity(): NodeAttributeDbEntity {
    // Captured before apply, because inside apply this refers to the new entity.
    val attribute = this
    return NodeAttributeDbEntity().apply {
        rowId = attribute.rowId
        id = attribute.id
        name = attribute.name
        createdAt = attribute.createdAt
        updatedAt = attribute.updatedAt
    }
}

/**
 * Extension to map NodeAttributeDbEntity to NodeAttribute
 */
fun NodeAttributeDbEntity.fromDbEntity(): NodeAttribute {
    return NodeAttribute(
        rowId = rowId,
        id = id,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeAttributeAccountingResponseDto to NodeAttributeDbEntity
 */
fun NodeAttributeAccountingResponseDto.toDbEntity(): NodeAttributeDbEntity {
    val attribute = this
    // rowId and the timestamps keep the values NodeAttributeDbEntity's constructor sets.
    return NodeAttributeDbEntity().apply {
        id = attribute.id ?: ""
        name = attribute.name ?: ""
    }
}
