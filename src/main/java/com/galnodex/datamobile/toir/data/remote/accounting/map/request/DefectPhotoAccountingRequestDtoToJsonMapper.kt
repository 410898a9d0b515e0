/*
 * Builds the upload body for a defect photo: the defect id it belongs to, the image name under
 * image_name and the payload under data, all put unconditionally.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectPhotoAccountingRequestDto
import org.json.JSONObject

class DefectPhotoAccountingRequestDtoToJsonMapper: Mapper<DefectPhotoAccountingRequestDto, JSONObject> {
    override fun map(from: DefectPhotoAccountingRequestDto): JSONObject {
        val json = JSONObject()
        json.put("defect_id", from.defectId)
        json.put("image_name", from.imageName)
        json.put("data", from.data)
        return json
    }
}
