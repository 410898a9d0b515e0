package com.galnodex.datamobile.toir.data.remote.base.data.response

/**
 * [ExchangeResponseData]
 *
 * Use for getting additional data from the response
 */
class ExchangeResponseData {
    /**
     * A read-only property initialized to null, with no constructor parameter to set it.
     */
    val responseCode: Int? = null
}
