package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the repair_to_user_group table and its row_id, repair_id and user_group_id columns as
 * constants.
 */
object DbRepairToUserGroupConst : DbConst() {
    const val TABLE = "repair_to_user_group"
    const val ROW_ID = "row_id"
    const val REPAIR_ID = "repair_id"
    const val USER_GROUP_ID = "user_group_id"
}
