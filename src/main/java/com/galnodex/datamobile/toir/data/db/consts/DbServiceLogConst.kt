package com.galnodex.datamobile.toir.data.db.consts

/***
 * Constants for the ServiceLog entity, which are used as a bridge between entity and database
 * Each constant has:
 * Row - original name in database
 */
object DbServiceLogConst : DbConst() {
    const val TABLE = "service_log"
    const val ROW_ID = "row_id"
    const val TYPE = "type"
    const val MESSAGE = "message"
    const val LOG_SYSTEM_INFO = "log_system_info"
    const val DATA = "data"
    /**
     * Redeclares DbConst.CREATED_AT; both values must stay equal.
     */
    const val CREATED_AT = "created_at"
}
