/*
 * Converts a repair photo DTO into a JSONObject with repair_id, image_name and data. It mirrors
 * the operate photo mapper but is keyed by the repair instead of the operate log.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairPhotoAccountingRequestDto
import org.json.JSONObject

class RepairPhotoAccountingRequestDtoToJsonMapper : Mapper<RepairPhotoAccountingRequestDto, JSONObject> {
    override fun map(from: RepairPhotoAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("repair_id", from.repairId)
            put("image_name", from.imageName)
            put("data", from.data)
        }
    }
}
