package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the repair_type_to_checklist table and its row_id, repair_type_id and checklist_id columns
 * as constants.
 */
object DbRepairTypeToChecklistConst : DbConst() {
    const val TABLE = "repair_type_to_checklist"
    const val ROW_ID = "row_id"
    const val REPAIR_TYPE_ID = "repair_type_id"
    const val CHECKLIST_ID = "checklist_id"
}
