/*
 * Maps class-to-measure links among the domain model, the database entity and the accounting
 * response DTO. The model and the entity copy rowId, both ids and the timestamps both ways.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ClassMeasureAccountingResponseDto

fun ClassMeasure.toDbEntity(): ClassMeasureDbEntity = ClassMeasureDbEntity().also {
    it.rowId = rowId
    it.classId = classId
    it.measureId = measureId
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun ClassMeasureDbEntity.fromDbEntity(): ClassMeasure = ClassMeasure(
    rowId = rowId,
    classId = classId,
    measureId = measureId,
    createdAt = createdAt,
    updatedAt = updatedAt
)

fun ClassMeasureAccountingResponseDto.toDbEntity(): ClassMeasureDbEntity =
    ClassMeasureDbEntity().also {
        // Null ids from the DTO are stored as empty strings, and rowId and the timestamps stay at
        // the entity defaults.
        it.classId = classId ?: ""
        it.measureId = measureId ?: ""
    }
