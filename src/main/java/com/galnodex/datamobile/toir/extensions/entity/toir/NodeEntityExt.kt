/*
 * Converts equipment nodes between the domain model, the database entity, a joined entity with
 * related rows, and the accounting server response. The joined form builds a fuller Node: it maps
 * the unit, class measure and each attribute value through the other fromDbEntity and
 * fromValueDbEntity extensions. The plain form copies only the scalar columns.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAccountingResponseDto

/**
 * Extension to map Node to NodeDbEntity
 */
fun Node.toDbEntity(): NodeDbEntity {
    // Captured before apply, because inside apply this refers to the new entity.
    val node = this
    return NodeDbEntity().apply {
        rowId = node.rowId
        id = node.id
        name = node.name
        unitId = node.unitId
        classId = node.classId
        createdAt = node.createdAt
        updatedAt = node.updatedAt
    }
}

/**
 * Extension to map NodeDbEntity to Node
 */
fun NodeDbEntity.fromDbEntity(): Node {
    return Node(
        rowId = rowId,
        id = id,
        name = name,
        unitId = unitId,
        classId = classId,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeDbEntityWithData to Node
 */
fun NodeDbEntityWithData.fromDbEntity(): Node {
    // A null unit or classMeasure stays null, and a null attrValues list yields null attributes
    // rather than an empty list.
    return Node(
        rowId = rowId,
        id = id,
        name = name,
        unitId = unitId,
        unit = unit?.fromDbEntity(),
        classId = classId,
        classMeasure = classMeasure?.fromDbEntity(),
        attributes = attrValues?.map { it.fromValueDbEntity() },
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map NodeAccountingResponseDto to NodeDbEntity
 */
fun NodeAccountingResponseDto.toDbEntity(): NodeDbEntity {
    val dto = this
    // id, name and unitId fall back to empty strings, while classId is passed through as received.
    return NodeDbEntity().apply {
        this.id = dto.id ?: ""
        this.name = dto.name ?: ""
        this.unitId = dto.unitId ?: ""
        this.classId = dto.classId
    }
}
