/*
 * Gathers the repair_log table name and its eleven column names as compile-time constants, so
 * callers share one spelling of each.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairLogConst : DbConst() {
    const val TABLE = "repair_log"
    const val ID = "id"
    /**
     * REPAIR_ID names the repair_id column, which is distinct from the id column named by ID.
     */
    const val REPAIR_ID = "repair_id"
    const val ROW_ID = "row_id"
    const val NODE_ID = "node_id"
    const val REPAIR_TYPE_ID = "repair_type_id"
    const val UNIT_ID = "unit_id"
    const val USER_ID = "user_id"
    const val DEFECT_LOG_ID = "defect_log_id"
    const val COMMENT = "comment"
    const val LOCATION = "location"
    const val EXCHANGE_STATUS = "exchange_status"
}
