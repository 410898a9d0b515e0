package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the unit table and its five columns, including group_id and class_id, as compile-time
 * string constants.
 */
object DbUnitConst : DbConst() {
    const val TABLE = "unit"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
    const val GROUP_ID = "group_id"
    const val CLASS_ID = "class_id"
}
