package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Link row that pairs a repair doc id with a checklist doc id. It is open for the WithData
 * variant.
 */
open class RepairDocToChecklistDocDbEntity : DbEntity() {
    var rowId: Long? = null
    lateinit var repairDocId: String
    lateinit var checklistDocId: String
}
