/*
 * Names the repair_doc_to_checklist_doc table and its row_id, repair_doc_id and checklist_doc_id
 * columns as compile-time constants.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairDocToChecklistDocConst : DbConst() {
    const val TABLE = "repair_doc_to_checklist_doc"
    const val ROW_ID = "row_id"
    const val REPAIR_DOC_ID = "repair_doc_id"
    const val CHECKLIST_DOC_ID = "checklist_doc_id"
}
