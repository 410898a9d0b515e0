/*
 * Table and column names for the checklist-to-step table, as compile-time constants for Room query
 * strings.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir.checklist

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbChecklistToStepConst : DbConst() {
    const val TABLE = "checklist_to_step"
    const val ROW_ID = "row_id"
    const val CHECKLIST_ID = "checklist_id"
    const val CHECKLIST_STEP_ID = "checklist_step_id"
    const val POSITION = "position"
}
