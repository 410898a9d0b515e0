/*
 * Holds the single data key string for system version responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object SystemVersionAccountingResponseConst {
    const val DATA = "data"
}
