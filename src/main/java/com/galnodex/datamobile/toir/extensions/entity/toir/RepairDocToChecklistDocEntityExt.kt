/*
 * Converts the link between a repair document and a checklist document in both directions. The
 * plain row maps to a model without a checklist document. The joined variant also converts the
 * checklist document when it is present. Writing copies only the keys and timestamps, so a joined
 * checklist document on the model is never saved by toDbEntity.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairDocToChecklistDoc

/**
 * Конвертация модельки из объекта базы данных.
 */
fun RepairDocToChecklistDocDbEntity.fromDbEntity() =
    RepairDocToChecklistDoc(
        rowId = rowId,
        repairDocId = repairDocId,
        checklistDocId = checklistDocId,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )

/**
 * Конвертация модельки с таблицам из объекта базы данных.
 */
fun RepairDocToChecklistDocDbEntityWithData.fromDbEntity() =
    RepairDocToChecklistDoc(
        rowId = rowId,
        repairDocId = repairDocId,
        checklistDocId = checklistDocId,
        checklistDoc = checklistDoc?.fromDbEntity(),
        createdAt = createdAt,
        updatedAt = updatedAt,
    )

/**
 * Конвертация модельки в объект базы данных.
 */
fun RepairDocToChecklistDoc.toDbEntity() =
    RepairDocToChecklistDocDbEntity().apply {
        // Copying rowId keeps the model's row identity on the rebuilt entity, along with both
        // document ids and both timestamps.
        rowId = this@toDbEntity.rowId
        repairDocId = this@toDbEntity.repairDocId
        checklistDocId = this@toDbEntity.checklistDocId
        createdAt = this@toDbEntity.createdAt
        updatedAt = this@toDbEntity.updatedAt
    }
