/*
 * Room fills unitGroup by matching unit_group_id to a group's id, and fills materials by matching
 * this id to repair_type_id, loading each material with its own data.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class RepairTypeDbEntityWithData : RepairTypeDbEntity() {
    @Relation(
        parentColumn = "unit_group_id",
        entityColumn = "id",
    )
    var unitGroup: UnitGroupDbEntity? = null
    @Relation(
        entity = RepairMaterialValueDbEntity::class,
        parentColumn = "id",
        entityColumn = "repair_type_id",
    )
    var materials: List<RepairMaterialValueDbEntityWithData>? = null
}
