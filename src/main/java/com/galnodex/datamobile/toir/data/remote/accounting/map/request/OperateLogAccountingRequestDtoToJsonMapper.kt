/*
 * Serializes an operate log request DTO into a JSONObject. The id and unit_id keys are always
 * written; each other field is written only when it is non-null, so absent values are left out of
 * the payload instead of appearing as JSON null. Nested location and image list values are handed
 * to their own mappers, which are created anew on every call.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.ListToJsonArrayMapper
import org.json.JSONObject

class OperateLogAccountingRequestDtoToJsonMapper : Mapper<OperateLogAccountingRequestDto, JSONObject> {
    override fun map(from: OperateLogAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("id", from.id)
            put("unit_id", from.unitId)
            from.nodeId?.let { put("node_id", it) }
            from.measureId?.let { put("measure_id", it) }
            from.value?.let { put("value", it) }
            from.comment?.let { put("comment", it) }
            from.location?.let { put("location", LocationAccountingRequestDtoToJsonMapper().map(it)) }
            // A null list omits the images key entirely, but an empty list still writes the key
            // with whatever the list mapper returns.
            from.images?.let {
                put("images", ListToJsonArrayMapper(ImageAccountingRequestDtoToJsonMapper()).map(it))
            }
            from.userId?.let { put("user_id", it) }
            from.createdAt?.let { put("created_at", it) }
        }
    }
}
