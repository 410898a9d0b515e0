package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

/**
 * Names the unit_attribute_value table and its four columns; like node_attribute_value, it has
 * row_id but no id constant.
 */
object DbUnitAttributeValueConst : DbConst() {
    const val TABLE = "unit_attribute_value"
    const val ROW_ID = "row_id"
    const val ATTRIBUTE_ID = "attribute_id"
    const val UNIT_ID = "unit_id"
    const val VALUE = "value"
}
