/*
 * Names the repair_material_value table and its four columns; it uses quantity where
 * repair_material_log uses qty.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairMaterialValueConst : DbConst() {
    const val TABLE = "repair_material_value"
    const val ROW_ID = "row_id"
    const val REPAIR_TYPE_ID = "repair_type_id"
    const val MATERIAL_ID = "material_id"
    const val QUANTITY = "quantity"
}
