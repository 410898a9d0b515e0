/*
 * Log row with its step definition attached, found by matching checklist_step_id to
 * checklist_step.id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Relation

class ChecklistLogDbEntityWithData: ChecklistLogDbEntity() {
    @Relation(
        parentColumn = "checklist_step_id",
        entityColumn = "id"
    )
    var step: ChecklistStepDbEntity? = null
}
