/*
 * Names the class_measure table and its row_id, class_id and measure_id columns as compile-time
 * string constants for callers to share.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbClassMeasureConst : DbConst() {
    const val TABLE = "class_measure"
    const val ROW_ID = "row_id"
    const val CLASS_ID = "class_id"
    const val MEASURE_ID = "measure_id"
}
