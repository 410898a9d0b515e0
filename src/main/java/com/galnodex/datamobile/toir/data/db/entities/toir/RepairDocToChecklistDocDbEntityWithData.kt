/*
 * Loads a link row with both documents it joins. Each side is loaded as its WithData class, so the
 * related classes' own relations are filled too. Either side is null when its id matches no row.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithData

class RepairDocToChecklistDocDbEntityWithData : RepairDocToChecklistDocDbEntity() {
    @Relation(
        entity = RepairDocDbEntity::class,
        parentColumn = "repair_doc_id",
        entityColumn = "id",
    )
    /**
     * Matches repair_doc_id against repair_doc.id, not row_id.
     */
    var repairDoc: RepairDocDbEntityWithData? = null
    @Relation(
        entity = ChecklistDocDbEntity::class,
        parentColumn = "checklist_doc_id",
        entityColumn = "id",
    )
    var checklistDoc: ChecklistDocDbEntityWithData? = null
}
