package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the repair_type table and its five columns, including unit_group_id, as compile-time
 * string constants.
 */
object DbRepairTypeConst : DbConst() {
    const val TABLE = "repair_type"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
    const val UNIT_GROUP_ID = "unit_group_id"
}
