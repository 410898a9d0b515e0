/*
 * Loads a checklist together with its checklist_to_step rows, matched where
 * checklist_to_step.checklist_id equals this checklist's id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Relation

class ChecklistDbEntityWithData: ChecklistDbEntity() {
    @Relation(
        entity = ChecklistToStepDbEntity::class,
        parentColumn = "id",
        entityColumn = "checklist_id"
    )
    var steps: List<ChecklistToStepDbEntityWithData>? = null
}
