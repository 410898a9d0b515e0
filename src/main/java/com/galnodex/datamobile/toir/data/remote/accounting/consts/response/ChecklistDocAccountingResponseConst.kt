/*
 * Holds key strings for checklist document responses: id, date, number, checklist_id, unit, node
 * and the is_deleted flag.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object ChecklistDocAccountingResponseConst {
    const val ID = "id"
    const val DATE = "date"
    const val NUMBER = "number"
    const val CHECKLIST_ID = "checklist_id"
    const val UNIT = "unit"
    const val NODE = "node"
    const val IS_DELETED = "is_deleted"
}
