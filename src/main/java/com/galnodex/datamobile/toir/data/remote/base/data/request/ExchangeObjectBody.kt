/*
 * Object counterpart of ExchangeArrayBody: getJsonString rebuilds the JSONObject through toJson
 * each time and prints it compact, or indented four spaces when usePretty is true.
 */
package com.galnodex.datamobile.toir.data.remote.base.data.request

import org.json.JSONObject

abstract class ExchangeObjectBody : ExchangeJsonBody<JSONObject> {
    override fun getJsonString(usePretty: Boolean): String {
        val jsonObject = this.toJson()
        return if (usePretty) {
            jsonObject.toString(4)
        } else {
            jsonObject.toString()
        }
    }
}
