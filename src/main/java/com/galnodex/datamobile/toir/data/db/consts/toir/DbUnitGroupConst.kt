package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the unit_group table and its four columns, including unit_group_table_id, as compile-time
 * string constants.
 */
object DbUnitGroupConst : DbConst() {
    const val TABLE = "unit_group"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
    const val UNIT_GROUP_TABLE_ID = "unit_group_table_id"
}
