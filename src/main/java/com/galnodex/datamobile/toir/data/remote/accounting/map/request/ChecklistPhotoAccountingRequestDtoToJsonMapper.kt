/*
 * Builds the upload body for a checklist photo: the document id and checklist log id it attaches
 * to, the image name under image_name and the payload under data, all put unconditionally.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistPhotoAccountingRequestDto
import org.json.JSONObject

class ChecklistPhotoAccountingRequestDtoToJsonMapper: Mapper<ChecklistPhotoAccountingRequestDto, JSONObject> {
    override fun map(from: ChecklistPhotoAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("checklist_doc_id", from.checklistDocId)
        json.put("checklist_log_id", from.checklistLogId)
        json.put("image_name", from.imageName)
        json.put("data", from.data)
        return json
    }
}
