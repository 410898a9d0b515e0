/*
 * Gives a repair document together with its checklist log. Room infers ChecklistLogDbEntity as the
 * target entity from the field type.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity

class RepairDocDbEntityWithHead : RepairDocDbEntity() {
    @Relation(
        parentColumn = "checklist_log_id",
        entityColumn = "id",
    )
    /**
     * Null when checklist_log_id is null or matches no row.
     */
    var checklistLog: ChecklistLogDbEntity? = null
}
