/*
 * Loads a repair task with its repair document, repair type, unit and node. Room fills each one by
 * a separate query that matches a string column to the related table's id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class RepairTaskDbEntityWithData : RepairTaskDbEntity() {
    /**
     * Matches the task's own id against repair_doc.id, because both rows carry the same id.
     */
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
    )
    var repair: RepairDocDbEntity? = null
    @Relation(
        entity = RepairTypeDbEntity::class,
        parentColumn = "repair_type_id",
        entityColumn = "id",
    )
    var repairType: RepairTypeDbEntityWithData? = null
    @Relation(
        entity = UnitDbEntity::class,
        parentColumn = "unit_id",
        entityColumn = "id",
    )
    var unit: UnitDbEntityWithData? = null
    @Relation(
        entity = NodeDbEntity::class,
        parentColumn = "node_id",
        entityColumn = "id",
    )
    var node: NodeDbEntityWithData? = null
}
