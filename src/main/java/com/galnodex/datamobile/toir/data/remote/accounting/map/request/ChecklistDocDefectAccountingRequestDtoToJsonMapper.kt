/*
 * Wraps a defect log entry with the checklist log id it belongs to, and hands the defect body to
 * DefectLogAccountingRequestDtoToJsonMapper under the key defect.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocDefectAccountingRequestDto
import org.json.JSONObject

class ChecklistDocDefectAccountingRequestDtoToJsonMapper: Mapper<ChecklistDocDefectAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistDocDefectAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("checklist_log_id", from.checklistLogId)
        json.put("defect", DefectLogAccountingRequestDtoToJsonMapper().map(from.defect))
        return json
    }
}
