/*
 * Names the node_rfid table and its four columns, which include an exchange_status column like the
 * log and rfid tables here.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbNodeRfidConst : DbConst() {
    const val TABLE = "node_rfid"
    const val ROW_ID = "row_id"
    const val VALUE = "value"
    const val NODE_ID = "node_id"
    const val EXCHANGE_STATUS = "exchange_status"
}
