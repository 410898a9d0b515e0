/*
 * Table and column names for the checklist table, as compile-time constants that Room query
 * strings can splice in.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir.checklist

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbChecklistConst : DbConst() {
    const val TABLE = "checklist"
    const val ROW_ID = "row_id"
    const val ID = "id"
    const val NAME = "name"
}
