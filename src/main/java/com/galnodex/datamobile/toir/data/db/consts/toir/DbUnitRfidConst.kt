package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the unit_rfid table and its four columns; the order in which the constants are declared
 * has no effect on their values.
 */
object DbUnitRfidConst : DbConst() {
    const val TABLE = "unit_rfid"
    const val VALUE = "value"
    const val ROW_ID = "row_id"
    const val UNIT_ID = "unit_id"
    const val EXCHANGE_STATUS = "exchange_status"
}
