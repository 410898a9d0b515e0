package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

/**
 * Open so the WithData and WithHead variants can add joined objects on top of these same columns.
 */
open class RepairDocDbEntity : DbEntity() {
    var rowId: Long? = null
    lateinit var id: String
    lateinit var number: String
    var date: Long? = null
    var dateFinish: Long? = null
    /**
     * Has no default value, so reading status before it is assigned throws.
     */
    lateinit var status: RepairDocStatus
    var location: String? = null
    var checklistLogId: String? = null
    var startedAt: Long? = null
    var finishedAt: Long? = null
}
