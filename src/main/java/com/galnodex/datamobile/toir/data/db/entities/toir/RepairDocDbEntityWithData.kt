/*
 * Gives a repair document together with its task and log, which Room fills by extra queries keyed
 * on the document's string id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class RepairDocDbEntityWithData : RepairDocDbEntity() {
    /**
     * Matches repair_task rows whose id equals this document's id.
     */
    @Relation(
        entity = RepairTaskDbEntity::class,
        parentColumn = "id",
        entityColumn = "id",
    )
    var task: RepairTaskDbEntityWithData? = null
    /**
     * Stays null when no repair_log row has repair_id equal to this id.
     */
    @Relation(
        entity = RepairLogDbEntity::class,
        parentColumn = "id",
        entityColumn = "repair_id",
    )
    var log: RepairLogDbEntityWithData? = null
}
