package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

class UnitRfidDbEntity : DbEntity() {

    var rowId: Long? = null

    lateinit var unitId: String

    var value: String? = null

    /**
     * Must be assigned before reading, or access throws UninitializedPropertyAccessException.
     */
    lateinit var exchangeStatus: ExchangeStatus
}
