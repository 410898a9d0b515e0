package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the user_to_user_group table and its row_id, user_id and user_group_id columns as
 * compile-time constants.
 */
object DbUserToUserGroupConst : DbConst() {
    const val TABLE = "user_to_user_group"
    const val ROW_ID = "row_id"
    const val USER_ID = "user_id"
    const val USER_GROUP_ID = "user_group_id"
}
