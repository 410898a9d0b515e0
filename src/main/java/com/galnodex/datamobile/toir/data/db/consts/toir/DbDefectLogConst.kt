/*
 * Gathers the defect_log table name and its twelve column names as compile-time constants, so
 * every caller uses one spelling of each name.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbDefectLogConst : DbConst() {
    const val TABLE = "defect_log"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NODE_ID = "node_id"
    const val DEFECT_TYPE_ID = "defect_type_id"
    /**
     * DEFECT_TABLE_TYPE_ID names its own column and is not an alias of DEFECT_TYPE_ID.
     */
    const val DEFECT_TABLE_TYPE_ID = "defect_table_type_id"
    const val CHECKLIST_LOG_ID = "checklist_log_id"
    const val UNIT_ID = "unit_id"
    const val USER_ID = "user_id"
    const val DESCRIPTION = "description"
    const val COMMENT = "comment"
    const val LOCATION = "location"
    const val EXCHANGE_STATUS = "exchange_status"
}
