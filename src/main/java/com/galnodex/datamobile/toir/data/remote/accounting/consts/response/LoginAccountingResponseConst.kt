/*
 * Holds the login response keys for the success flag and the data.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object LoginAccountingResponseConst {
    const val IS_SUCCESS = "is_success"
    const val DATA = "data"
}
