/*
 * Holds the id and name key strings for measure responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object MeasureAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
}
