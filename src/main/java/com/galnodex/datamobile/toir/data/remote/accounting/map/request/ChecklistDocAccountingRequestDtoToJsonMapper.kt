/*
 * Builds the JSON body for a checklist document from id, checklist_id and created_at, plus up to
 * five nested arrays, each made by ListToJsonArrayMapper with its matching per-item mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.ListToJsonArrayMapper
import org.json.JSONObject

class ChecklistDocAccountingRequestDtoToJsonMapper: Mapper<ChecklistDocAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistDocAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("id", from.id)
        json.put("checklist_id", from.checklistId)
        // Each list is written only when it is non-null, so a null list leaves its key out, while
        // an empty list still sends an empty array.
        if (from.values != null) {
            json.put("values", ListToJsonArrayMapper(ChecklistDocValueAccountingRequestDtoToJsonMapper()).map(from.values))
        }
        if (from.repairs != null) {
            json.put("repairs", ListToJsonArrayMapper(ChecklistDocRepairAccountingRequestDtoToJsonMapper()).map(from.repairs))
        }
        if (from.defects != null) {
            json.put("defects", ListToJsonArrayMapper(ChecklistDocDefectAccountingRequestDtoToJsonMapper()).map(from.defects))
        }
        if (from.operates != null) {
            // The operates property is sent under the key operate_times.
            json.put("operate_times", ListToJsonArrayMapper(ChecklistDocOperateAccountingRequestDtoToJsonMapper()).map(from.operates))
        }
        if (from.images != null) {
            json.put("images", ListToJsonArrayMapper(ChecklistDocImageAccountingRequestDtoToJsonMapper()).map(from.images))
        }
        json.put("created_at", from.createdAt)
        return json
    }
}
