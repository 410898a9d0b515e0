/*
 * Holds the id and name key strings for unit group responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UnitGroupAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
}
