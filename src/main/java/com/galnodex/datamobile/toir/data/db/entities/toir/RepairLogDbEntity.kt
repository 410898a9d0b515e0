package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * Open for the WithData variant. repairId, unitId and exchangeStatus throw if read before they are
 * set, while the other references may be null.
 */
open class RepairLogDbEntity : DbEntity() {
    var rowId: Long? = null
    lateinit var id: String
    lateinit var repairId: String
    var userId: String? = null
    lateinit var unitId: String
    var nodeId: String? = null
    var comment: String? = null
    var repairTypeId: String? = null
    var defectLogId: String? = null
    lateinit var exchangeStatus: ExchangeStatus
    var location: String? = null
}
