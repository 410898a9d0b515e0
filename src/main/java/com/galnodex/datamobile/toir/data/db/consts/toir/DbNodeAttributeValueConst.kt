/*
 * Names the node_attribute_value table and its four columns; unlike node_attribute, this table has
 * a row_id constant but no id constant.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbNodeAttributeValueConst : DbConst() {
    const val TABLE = "node_attribute_value"
    const val ROW_ID = "row_id"
    const val ATTRIBUTE_ID = "attribute_id"
    const val NODE_ID = "node_id"
    const val VALUE = "value"
}
