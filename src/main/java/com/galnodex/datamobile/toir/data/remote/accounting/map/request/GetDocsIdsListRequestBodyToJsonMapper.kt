/*
 * Wraps the requested document ids in an object with a single docs_ids array, which
 * PrimitiveListToJsonArrayMapper copies in order without per-item conversion; an empty list sends
 * an empty array.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.GetDocsIdsListRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.map.PrimitiveListToJsonArrayMapper
import org.json.JSONObject

class GetDocsIdsListRequestBodyToJsonMapper: Mapper<GetDocsIdsListRequestBody, JSONObject> {
    override fun map(from: GetDocsIdsListRequestBody): JSONObject {
        val json = JSONObject()
        json.put("docs_ids", PrimitiveListToJsonArrayMapper<String>().map(from.docIds))
        return json
    }
}
