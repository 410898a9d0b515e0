/*
 * Key names for a response's data payload and its success flag.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts

/**
 * REST response primitives
 */

internal object RestPrimitiveResponseConst {
    const val DATA = "data"
    const val IS_SUCCESS = "is_success"
}
