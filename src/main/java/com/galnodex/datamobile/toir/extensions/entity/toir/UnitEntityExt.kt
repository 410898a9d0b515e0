/*
 * Converts units between the domain model, the database entity and the accounting response DTO.
 * Entity rows with loaded relations also yield the group, the classMeasure and the attribute list.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAccountingResponseDto

fun Unit.toDbEntity() = UnitDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.name = name
    it.groupId = groupId
    it.classId = classId
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun UnitDbEntity.fromDbEntity() = Unit(
    rowId = rowId,
    id = id,
    name = name,
    groupId = groupId,
    classId = classId
)

/**
 * Each attribute value row becomes a UnitAttribute through fromValueDbEntity, and a null
 * attrValues stays a null attribute list.
 */
fun UnitDbEntityWithData.fromDbEntity() = Unit(
    rowId = rowId,
    id = id,
    name = name,
    groupId = groupId,
    group = group?.fromDbEntity(),
    classId = classId,
    classMeasure = classMeasure?.fromDbEntity(),
    attributes = attrValues?.map { it.fromValueDbEntity() },
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Null id and name become empty strings, while groupId and classId are copied as they are, nulls
 * included.
 */
fun UnitAccountingResponseDto.toDbEntity() = UnitDbEntity().also {
    it.id = this.id ?: ""
    it.name = this.name ?: ""
    it.groupId = this.groupId
    it.classId = this.classId
}
