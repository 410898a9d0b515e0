/*
 * Names the repair_task table and its six columns; the table string is singular even though the
 * object name is plural.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairTasksConst : DbConst() {
    const val TABLE = "repair_task"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NODE_ID = "node_id"
    const val UNIT_ID = "unit_id"
    const val REPAIR_TYPE_ID = "repair_type_id"
    const val COMMENT = "comment"
}
