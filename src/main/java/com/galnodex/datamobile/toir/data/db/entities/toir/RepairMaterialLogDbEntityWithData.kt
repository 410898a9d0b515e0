package com.galnodex.datamobile.toir.data.db.entities.toir

/**
 * repairLog is the plain RepairLogDbEntity, so it carries no joined objects of its own.
 */
class RepairMaterialLogDbEntityWithData : RepairMaterialLogDbEntity() {
    var material: MaterialDbEntity? = null
    var repairLog: RepairLogDbEntity? = null
}
