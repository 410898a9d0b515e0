/*
 * Serializes a defect log entry, nesting location through LocationAccountingRequestDtoToJsonMapper
 * and images as an array built by ListToJsonArrayMapper with
 * ImageAccountingRequestDtoToJsonMapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.ListToJsonArrayMapper
import org.json.JSONObject

class DefectLogAccountingRequestDtoToJsonMapper : Mapper<DefectLogAccountingRequestDto, JSONObject> {
    override fun map(from: DefectLogAccountingRequestDto): JSONObject {
        val json = JSONObject()
        // Only id and unit_id are put unconditionally; every other field is written only when
        // non-null, so an absent value leaves its key out rather than sending null.
        json.put("id", from.id)
        if (from.typeId != null) {
            json.put("type_id", from.typeId)
        }
        json.put("unit_id", from.unitId)
        if (from.nodeId != null) {
            json.put("node_id", from.nodeId)
        }
        if (from.description != null) {
            json.put("description", from.description)
        }
        if (from.comment != null) {
            json.put("comment", from.comment)
        }
        if (from.location != null) {
            json.put("location", LocationAccountingRequestDtoToJsonMapper().map(from.location))
        }
        // A non-null but empty images list still sends an empty array.
        if (from.images != null) {
            json.put("images", ListToJsonArrayMapper(ImageAccountingRequestDtoToJsonMapper()).map(from.images))
        }
        if (from.userId != null) {
            json.put("user_id", from.userId)
        }
        if (from.createdAt != null) {
            json.put("created_at", from.createdAt)
        }
        return json
    }
}
