/*
 * Table and column names for checklist log rows, given as const val so they can be interpolated
 * into annotation query strings, where only compile-time constants are allowed.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir.checklist

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbChecklistLogConst : DbConst() {
    const val TABLE = "checklist_log"
    const val ROW_ID = "row_id"
    const val ID = "id"
    const val CHECKLIST_DOC_ID = "checklist_doc_id"
    const val CHECKLIST_ID = "checklist_id"
    const val CHECKLIST_STEP_ID = "checklist_step_id"
    const val USER_ID = "user_id"
    const val VALUE = "value"
    const val LOCATION = "location"
}
