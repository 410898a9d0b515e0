/*
 * Gathers the repair_doc table name and its ten column names as compile-time constants for callers
 * to share.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairDocConst : DbConst() {
    const val TABLE = "repair_doc"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val CHECKLIST_LOG_ID = "checklist_log_id"
    const val NUMBER = "number"
    /**
     * DATE and DATE_FINISH are separate columns from STARTED_AT and FINISHED_AT; each constant
     * names its own column.
     */
    const val DATE = "date"
    const val DATE_FINISH = "date_finish"
    const val STATUS = "status"
    const val LOCATION = "location"
    const val STARTED_AT = "started_at"
    const val FINISHED_AT = "finished_at"
}
