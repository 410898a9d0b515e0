package com.galnodex.datamobile.toir.data.db.entities.toir

/**
 * repair is the plain RepairDocDbEntity, because RepairDocDbEntityWithData already holds this task
 * type.
 */
class RepairTaskDbEntityWithData : RepairTaskDbEntity() {
    var repair: RepairDocDbEntity? = null
    var repairType: RepairTypeDbEntityWithData? = null
    var unit: UnitDbEntityWithData? = null
    var node: NodeDbEntityWithData? = null
}
