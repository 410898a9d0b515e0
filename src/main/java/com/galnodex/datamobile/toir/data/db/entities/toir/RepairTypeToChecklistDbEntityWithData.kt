/*
 * Read model for one link row: Room resolves repair_type_id and checklist_id to the rows with the
 * matching id and loads each with its own relations; a field stays null when no row matches.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntityWithData

class RepairTypeToChecklistDbEntityWithData : RepairTypeToChecklistDbEntity() {

    @Relation(
        entity = RepairTypeDbEntity::class,
        parentColumn = "repair_type_id",
        entityColumn = "id",
    )
    var repairType: RepairTypeDbEntityWithData? = null
    @Relation(
        entity = ChecklistDbEntity::class,
        parentColumn = "checklist_id",
        entityColumn = "id",
    )
    var checklist: ChecklistDbEntityWithData? = null
}
