/*
 * Loads a repair log together with its repair document, user, repair type, defect log, unit and
 * node. Room runs one extra query per relation, matching each foreign string column to the related
 * table's id. A relation is null when its column is null or finds no row.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity

class RepairLogDbEntityWithData : RepairLogDbEntity() {
    @Relation(
        entity = RepairDocDbEntity::class,
        parentColumn = "repair_id",
        entityColumn = "id",
    )
    /**
     * Uses the WithHead variant, so the document's checklist log comes with it.
     */
    var repair: RepairDocDbEntityWithHead? = null
    @Relation(
        parentColumn = "user_id",
        entityColumn = "id",
    )
    /**
     * Room takes the entity from the field type, because none is given here.
     */
    var user: UserDbEntity? = null
    @Relation(
        entity = RepairTypeDbEntity::class,
        parentColumn = "repair_type_id",
        entityColumn = "id",
    )
    var repairType: RepairTypeDbEntityWithData? = null
    @Relation(
        entity = DefectLogDbEntity::class,
        parentColumn = "defect_log_id",
        entityColumn = "id",
    )
    var defectLog: DefectLogDbEntityWithData? = null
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
