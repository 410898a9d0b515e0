/*
 * Gathers the operate_log table name and its eleven column names as compile-time constants, so
 * every caller uses one spelling of each.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbOperateLogConst : DbConst() {
    const val TABLE = "operate_log"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val MEASURE_ID = "measure_id"
    const val CHECKLIST_LOG_ID = "checklist_log_id"
    const val NODE_ID = "node_id"
    const val UNIT_ID = "unit_id"
    const val USER_ID = "user_id"
    /**
     * This column is spelled operate_value, not value as in the barcode and attribute-value
     * tables.
     */
    const val OPERATE_VALUE = "operate_value"
    const val COMMENT = "comment"
    const val LOCATION = "location"
    const val EXCHANGE_STATUS = "exchange_status"
}
