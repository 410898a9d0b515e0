/*
 * Names the node table and its five columns, including unit_id and class_id, as compile-time
 * string constants.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbNodeConst : DbConst() {
    const val TABLE = "node"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val UNIT_ID = "unit_id"
    const val CLASS_ID = "class_id"
    const val NAME = "name"
}
