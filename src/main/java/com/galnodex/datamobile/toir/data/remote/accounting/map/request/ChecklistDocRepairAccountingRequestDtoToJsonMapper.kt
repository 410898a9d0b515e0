/*
 * Wraps a repair entry with its checklist log id, and hands the nested repair to
 * RepairDocAccountingRequestDtoToJsonMapper under the key repair.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocRepairAccountingRequestDto
import org.json.JSONObject

class ChecklistDocRepairAccountingRequestDtoToJsonMapper : Mapper<ChecklistDocRepairAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistDocRepairAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("checklist_log_id", from.checklistLogId)
        json.put("repair", RepairDocAccountingRequestDtoToJsonMapper().map(from.repair))
        return json
    }
}
