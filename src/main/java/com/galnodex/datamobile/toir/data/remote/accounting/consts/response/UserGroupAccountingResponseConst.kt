/*
 * Holds the id and name key strings for user group responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UserGroupAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
}
