/*
 * Names the repair_material_log table and its five columns; qty and selected_qty are two separate
 * columns.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairMaterialLogConst : DbConst() {
    const val TABLE = "repair_material_log"
    const val ROW_ID = "row_id"
    const val REPAIR_LOG_ID = "repair_log_id"
    const val MATERIAL_ID = "material_id"
    const val QTY = "qty"
    const val SELECTED_QTY = "selected_qty"
}
