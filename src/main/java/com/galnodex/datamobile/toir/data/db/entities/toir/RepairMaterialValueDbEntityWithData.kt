/*
 * Loads a repair material value together with its material row.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class RepairMaterialValueDbEntityWithData : RepairMaterialValueDbEntity() {
    @Relation(
        parentColumn = "material_id",
        entityColumn = "id",
    )
    var material: MaterialDbEntity? = null
}
