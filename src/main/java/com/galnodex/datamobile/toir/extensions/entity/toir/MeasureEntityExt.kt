/*
 * Converts units of measure between the domain model, the database entity and the accounting
 * server response. The model and the entity copy rowId, id, name and timestamps directly in both
 * directions. The server response supplies only id and name, and nulls become empty strings.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MeasureAccountingResponseDto

/**
 * Extension to map Measure to MeasureDbEntity
 */
fun Measure.toDbEntity(): MeasureDbEntity {
    // Captured before apply, because inside apply this refers to the new entity.
    val measure = this
    return MeasureDbEntity().apply {
        rowId = measure.rowId
        id = measure.id
        name = measure.name
        createdAt = measure.createdAt
        updatedAt = measure.updatedAt
    }
}

/**
 * Extension to map MeasureDbEntity to Measure
 */
fun MeasureDbEntity.fromDbEntity(): Measure {
    return Measure(
        rowId = rowId,
        id = id,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Extension to map MeasureAccountingResponseDto to MeasureDbEntity
 */
fun MeasureAccountingResponseDto.toDbEntity(): MeasureDbEntity {
    val measure = this
    // rowId and the timestamps are not set here and keep the entity's constructor defaults.
    return MeasureDbEntity().apply {
        id = measure.id ?: ""
        name = measure.name ?: ""
    }
}
