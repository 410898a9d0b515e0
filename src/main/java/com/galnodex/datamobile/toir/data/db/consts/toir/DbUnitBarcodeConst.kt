package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the unit_barcode table and its row_id, value and unit_id columns as constants.
 */
object DbUnitBarcodeConst : DbConst() {
    const val TABLE = "unit_barcode"
    const val ROW_ID = "row_id"
    const val VALUE = "value"
    const val UNIT_ID = "unit_id"
}
