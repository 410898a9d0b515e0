package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the unit_attribute table and its id, row_id and name columns as compile-time constants.
 */
object DbUnitAttributeConst : DbConst() {
    const val TABLE = "unit_attribute"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
}
