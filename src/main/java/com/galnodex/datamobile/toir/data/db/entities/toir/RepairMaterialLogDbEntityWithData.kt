/*
 * Loads a material log row with its material and its parent repair log as plain entities, without
 * their nested relations.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class RepairMaterialLogDbEntityWithData : RepairMaterialLogDbEntity() {
    @Relation(
        parentColumn = "material_id",
        entityColumn = "id",
    )
    var material: MaterialDbEntity? = null
    @Relation(
        parentColumn = "repair_log_id",
        entityColumn = "id",
    )
    /**
     * Matches the string id, not row_id.
     */
    var repairLog: RepairLogDbEntity? = null
}
