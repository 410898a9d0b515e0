package com.galnodex.datamobile.toir.data.db.entities.toir

/**
 * Group and materials default to null, so callers must null-check them.
 */
class RepairTypeDbEntityWithData : RepairTypeDbEntity() {
    var unitGroup: UnitGroupDbEntity? = null
    var materials: List<RepairMaterialValueDbEntityWithData>? = null
}
