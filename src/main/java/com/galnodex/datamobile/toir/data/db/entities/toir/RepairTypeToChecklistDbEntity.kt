package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Links one repair type to one checklist through their string ids.
 */
open class RepairTypeToChecklistDbEntity : DbEntity() {

    lateinit var repairTypeId: String

    var rowId: Long? = null

    lateinit var checklistId: String
}
