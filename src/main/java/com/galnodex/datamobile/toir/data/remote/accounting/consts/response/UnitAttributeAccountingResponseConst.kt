/*
 * Holds the id and name key strings for unit attribute responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UnitAttributeAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
}
