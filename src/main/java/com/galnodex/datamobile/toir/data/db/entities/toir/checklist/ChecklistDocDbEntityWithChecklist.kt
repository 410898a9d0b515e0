/*
 * Adds the referenced checklist and its steps to the unit and node relations, matching
 * checklist_doc.checklist_id to checklist.id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Relation

open class ChecklistDocDbEntityWithChecklist(): ChecklistDocDbEntityWithData() {
    @Relation(
        entity = ChecklistDbEntity::class,
        parentColumn = "checklist_id",
        entityColumn = "id"
    )
    var checklist: ChecklistDbEntityWithData? = null
}
