/*
 * Converts node attribute values between the domain model, the plain database entity, a joined
 * entity that also carries its attribute row, and the accounting server response. The joined form
 * can become a NodeAttributeValue with its attribute nested, or a NodeAttribute that nests the
 * value. The second path calls the first, so the attribute holds the value and the value holds the
 * attribute again.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAttributeValueAccountingResponseDto

/**
 * Extension to map NodeAttributeValue to NodeAttributeValueDbEntity
 */
fun NodeAttributeValue.toDbEntity(): NodeAttributeValueDbEntity {
    val value = this
    return NodeAttributeValueDbEntity().apply {
        rowId = value.rowId
        nodeId = value.nodeId
        attributeId = value.attributeId
        // The qualifier is required because the local val named value shadows the entity's own
        // value property inside apply.
        this.value = value.value
        createdAt = value.createdAt
        updatedAt = value.updatedAt
    }
}

/**
 * Extension to map NodeAttributeValueDbEntity to NodeAttributeValue
 */
fun NodeAttributeValueDbEntity.fromDbEntity(): NodeAttributeValue {
    return NodeAttributeValue(
        rowId = rowId,
        nodeId = nodeId,
        attributeId = attributeId,
        value = value,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeAttributeValueDbEntityWithData to NodeAttributeValue
 */
fun NodeAttributeValueDbEntityWithData.fromDbEntity(): NodeAttributeValue {
    // attribute may be null, and then the nested attribute in the result is null as well.
    val attributeEntity: NodeAttributeDbEntity? = attribute
    return NodeAttributeValue(
        rowId = rowId,
        nodeId = nodeId,
        attributeId = attributeId,
        attribute = attributeEntity?.fromDbEntity(),
        value = value,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeAttributeValueDbEntityWithData to NodeAttribute
 */
fun NodeAttributeValueDbEntityWithData.fromValueDbEntity(): NodeAttribute {
    // rowId and name come from the joined attribute and fall back to null and an empty string when
    // it is absent. id comes from attributeId, so it is filled either way. The timestamps are
    // taken from the value row, not the attribute.
    return NodeAttribute(
        rowId = attribute?.rowId,
        id = attributeId,
        name = attribute?.name ?: "",
        value = fromDbEntity(),
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeAttributeValueAccountingResponseDto to NodeAttributeValueDbEntity
 */
fun NodeAttributeValueAccountingResponseDto.toDbEntity(nodeId: String): NodeAttributeValueDbEntity {
    val dto = this
    // nodeId comes from the caller. A null attributeId becomes an empty string, while value is
    // copied exactly as received.
    return NodeAttributeValueDbEntity().apply {
        this.nodeId = nodeId
        this.attributeId = dto.attributeId ?: ""
        this.value = dto.value
    }
}
