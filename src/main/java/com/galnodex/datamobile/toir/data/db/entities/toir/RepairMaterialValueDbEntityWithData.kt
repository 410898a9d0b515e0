package com.galnodex.datamobile.toir.data.db.entities.toir

/**
 * Adds only the material row, which may be null.
 */
class RepairMaterialValueDbEntityWithData : RepairMaterialValueDbEntity() {
    var material: MaterialDbEntity? = null
}
