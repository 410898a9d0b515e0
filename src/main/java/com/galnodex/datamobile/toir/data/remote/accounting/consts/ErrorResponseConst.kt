/*
 * Key names for an error response's title and description.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts

/**
 * REST response error
 */

internal object ErrorResponseConst {
    const val TITLE = "title"
    const val DESCRIPTION = "description"
}
