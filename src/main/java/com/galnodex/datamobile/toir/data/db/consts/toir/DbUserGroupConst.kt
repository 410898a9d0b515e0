package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the user_group table and its id, row_id and name columns as compile-time constants.
 */
object DbUserGroupConst : DbConst() {
    const val TABLE = "user_group"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
}
