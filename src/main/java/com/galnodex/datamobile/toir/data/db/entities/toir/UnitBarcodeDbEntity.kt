package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Has no id of its own, only rowId and unitId; value is optional.
 */
open class UnitBarcodeDbEntity : DbEntity() {

    var rowId: Long? = null

    lateinit var unitId: String

    var value: String? = null
}
