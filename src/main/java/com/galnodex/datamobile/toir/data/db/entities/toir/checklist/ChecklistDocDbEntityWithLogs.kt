/*
 * Adds every log row whose checklist_doc_id equals this document's id, each with its step
 * attached, on top of the checklist relation.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Relation

class ChecklistDocDbEntityWithLogs: ChecklistDocDbEntityWithChecklist() {
    @Relation(
        entity = ChecklistLogDbEntity::class,
        parentColumn = "id",
        entityColumn = "checklist_doc_id"
    )
    var logs:  List<ChecklistLogDbEntityWithData>? = null
}
