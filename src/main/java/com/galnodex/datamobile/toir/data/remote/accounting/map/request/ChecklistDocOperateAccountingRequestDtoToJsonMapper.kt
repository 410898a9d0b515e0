/*
 * Wraps an operate-time entry with its checklist log id;
 * OperateLogAccountingRequestDtoToJsonMapper serializes the nested operateLog, which goes under
 * the singular key operate_time, while the parent document uses operate_times for the array.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocOperateAccountingRequestDto
import org.json.JSONObject

class ChecklistDocOperateAccountingRequestDtoToJsonMapper: Mapper<ChecklistDocOperateAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistDocOperateAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("checklist_log_id", from.checklistLogId)
        json.put("operate_time", OperateLogAccountingRequestDtoToJsonMapper().map(from.operateLog))
        return json
    }
}
