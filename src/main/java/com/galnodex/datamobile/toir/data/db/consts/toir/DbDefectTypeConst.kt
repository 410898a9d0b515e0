/*
 * Names the defect_type table and its id, row_id and name columns as compile-time constants.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbDefectTypeConst : DbConst() {
    const val TABLE = "defect_type"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
}
