/*
 * Converts an operate log photo DTO into a JSONObject with three keys. The operateId property is
 * written under operate_time_id, so the JSON key is fixed here regardless of what the property is
 * called.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperatePhotoAccountingRequestDto
import org.json.JSONObject

class OperatePhotoAccountingRequestDtoToJsonMapper : Mapper<OperatePhotoAccountingRequestDto, JSONObject> {
    override fun map(from: OperatePhotoAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("operate_time_id", from.operateId)
            put("image_name", from.imageName)
            put("data", from.data)
        }
    }
}
