/*
 * Serializes one checklist step value with its log id, step id, value and user id.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocValueAccountingRequestDto
import org.json.JSONObject

class ChecklistDocValueAccountingRequestDtoToJsonMapper : Mapper<ChecklistDocValueAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistDocValueAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("checklist_log_id", from.checklistLogId)
        // The checklistStepId property is sent under the shorter key step_id.
        json.put("step_id", from.checklistStepId)
        json.put("value", from.value)
        json.put("user_id", from.userId)
        // Location and created_at are optional: a null value leaves the key out rather than
        // sending it, and location is nested through LocationAccountingRequestDtoToJsonMapper.
        if (from.location != null) {
            json.put("location", LocationAccountingRequestDtoToJsonMapper().map(from.location))
        }
        if (from.createdAt != null) {
            json.put("created_at", from.createdAt)
        }
        return json
    }
}
