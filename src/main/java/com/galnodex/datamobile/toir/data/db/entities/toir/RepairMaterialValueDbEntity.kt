package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * quantity is a nullable Float, unlike the String qty in RepairMaterialLogDbEntity.
 */
open class RepairMaterialValueDbEntity : DbEntity() {
    var rowId: Long? = null
    lateinit var repairTypeId: String
    lateinit var materialId: String
    var quantity: Float? = null
}
