/*
 * Holds a list of document id strings as an exchange body that serializes itself through its own
 * mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.map.request.GetDocsIdsListRequestBodyToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class GetDocsIdsListRequestBody(
    val docIds: List<String>
) : ExchangeObjectBody() {
    /**
     * The whole body, not just the list, is passed to the mapper, so the list reaches the JSON
     * only through that mapper.
     */
    override fun toJson(): JSONObject = GetDocsIdsListRequestBodyToJsonMapper().map(this)

}
