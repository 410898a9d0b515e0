/*
 * Holds the keys that pair a unit attribute id with its value.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UnitAttributeValueAccountingResponseConst {
    const val ATTRIBUTE_ID = "attribute_id"
    const val VALUE = "value"
}
