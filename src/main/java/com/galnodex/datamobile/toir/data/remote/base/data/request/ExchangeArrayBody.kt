/*
 * Gives JSON-array request bodies a shared getJsonString: it calls toJson on each call and prints
 * with four-space indentation when usePretty is set.
 */
package com.galnodex.datamobile.toir.data.remote.base.data.request

import org.json.JSONArray

abstract class ExchangeArrayBody : ExchangeJsonBody<JSONArray> {
    override fun getJsonString(usePretty: Boolean): String {
        val jsonArray = this.toJson()
        return if (usePretty) {
            jsonArray.toString(4)
        } else {
            jsonArray.toString()
        }
    }
}
