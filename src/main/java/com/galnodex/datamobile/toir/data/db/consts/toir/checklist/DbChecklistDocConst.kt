/*
 * Table and column names for checklist documents, given as const val so Room @Query strings, which
 * take only compile-time constants, can interpolate them.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir.checklist

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbChecklistDocConst : DbConst() {
    const val TABLE = "checklist_doc"
    const val ROW_ID = "row_id"
    const val ID = "id"
    const val NUMBER = "number"
    const val DATE = "date"
    const val STATUS = "status"
    const val CHECKLIST_ID = "checklist_id"
    const val UNIT_ID = "unit_id"
    const val NODE_ID = "node_id"
}
