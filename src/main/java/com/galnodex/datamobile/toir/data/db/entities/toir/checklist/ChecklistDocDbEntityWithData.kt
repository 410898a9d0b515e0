/*
 * Loads a checklist document together with its unit and node rows. Each is found by matching the
 * document's unit_id or node_id column to the target table's id column.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData

open class ChecklistDocDbEntityWithData(): ChecklistDocDbEntity() {
    @Relation(
        entity = UnitDbEntity::class,
        parentColumn = "unit_id",
        entityColumn = "id"
    )
    /**
     * Null when unit_id is null or when no unit row has that id.
     */
    var unit: UnitDbEntityWithData? = null

    @Relation(
        entity = NodeDbEntity::class,
        parentColumn = "node_id",
        entityColumn = "id"
    )
    /**
     * Same rule as unit, applied to node_id against the node table's id.
     */
    var node: NodeDbEntityWithData? = null
}
