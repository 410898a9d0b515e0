/*
 * Holds the id and name key strings for node attribute responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object NodeAttributeAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
}
