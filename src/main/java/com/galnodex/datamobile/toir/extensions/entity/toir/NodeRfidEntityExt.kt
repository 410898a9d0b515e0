/*
 * Converts RFID tag records for nodes between the domain model and the database entity. Both
 * directions copy rowId, nodeId, value, exchangeStatus and both timestamps unchanged.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid

/**
 * Extensions for mapping NodeRfid entities to NodeRfidDbEntity and vice versa
 */

/**
 * Convert NodeRfid to NodeRfidDbEntity
 */
fun NodeRfid.toDbEntity(): NodeRfidDbEntity {
    return NodeRfidDbEntity().apply {
        // The label is needed because a bare this inside apply would mean the new entity, turning
        // each line into a self-assignment.
        rowId = this@toDbEntity.rowId
        nodeId = this@toDbEntity.nodeId
        value = this@toDbEntity.value
        exchangeStatus = this@toDbEntity.exchangeStatus
        createdAt = this@toDbEntity.createdAt
        updatedAt = this@toDbEntity.updatedAt
    }
}

/**
 * Convert NodeRfidDbEntity to NodeRfid
 */
fun NodeRfidDbEntity.fromDbEntity(): NodeRfid {
    return NodeRfid(
        rowId = this.rowId,
        nodeId = this.nodeId,
        value = this.value,
        exchangeStatus = this.exchangeStatus,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt
    )
}
