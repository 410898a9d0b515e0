package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Open for the WithData variant. repairTypeId and unitId throw if read before they are set.
 */
open class RepairTaskDbEntity : DbEntity() {
    var rowId: Long? = null
    lateinit var id: String
    lateinit var repairTypeId: String
    lateinit var unitId: String
    var nodeId: String? = null
    var comment: String? = null
}
