/*
 * Names the node_barcode table and its row_id, value and node_id columns as constants.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbNodeBarcodeConst : DbConst() {
    const val TABLE = "node_barcode"
    const val ROW_ID = "row_id"
    const val VALUE = "value"
    const val NODE_ID = "node_id"
}
