package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * qty is required and selectedQty is optional. Both hold text rather than numbers.
 */
open class RepairMaterialLogDbEntity : DbEntity() {
    var rowId: Long? = null
    lateinit var repairLogId: String
    lateinit var materialId: String
    lateinit var qty: String
    var selectedQty: String? = null
}
