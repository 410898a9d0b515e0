/*
 * Builds an AccountingErrorResponse from a JSON object for the base object-reading loop.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.AccountingErrorResponse
import com.galnodex.datamobile.toir.extensions.readString

open class JsonToAccountingErrorEntityMapper : JsonToEntityMapper<AccountingErrorResponse>() {

    override fun parseElement(
        from: JsonReader,
        to: AccountingErrorResponse,
        elementName: String
    ) {
        // The "title" key fills the message field, and any unknown key is skipped so that nested
        // values don't throw the reader out of step.
        when (elementName) {
            "title" -> to.message = from.readString()
            "description" -> to.description = from.readString()
            else -> from.skipValue()
        }
    }

    override fun getNew(): AccountingErrorResponse {
        return AccountingErrorResponse()
    }
}
