/*
 * Serializes a checklist image reference as three flat fields: the checklist log id, the image
 * name and its creation time; no image data is included here.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocImageAccountingRequestDto
import org.json.JSONObject

class ChecklistDocImageAccountingRequestDtoToJsonMapper: Mapper<ChecklistDocImageAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistDocImageAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("checklist_log_id", from.checklistLogId)
        json.put("name", from.name)
        json.put("created_at", from.createdAt)
        return json
    }
}
