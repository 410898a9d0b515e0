/*
 * Contract for request bodies: build a JSON value, then render it as text.
 */
package com.galnodex.datamobile.toir.data.remote.base.data.request

interface ExchangeJsonBody<T> {
    fun toJson(): T
    fun getJsonString(usePretty: Boolean): String
}
