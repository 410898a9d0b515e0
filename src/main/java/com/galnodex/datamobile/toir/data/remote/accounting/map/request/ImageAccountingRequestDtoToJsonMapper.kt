/*
 * Turns an image request DTO into a JSONObject with the keys name and created_at. The log and
 * repair document mappers use it for each element of their images arrays.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import org.json.JSONObject

class ImageAccountingRequestDtoToJsonMapper : Mapper<ImageAccountingRequestDto, JSONObject> {
    override fun map(from: ImageAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("name", from.name)
            put("created_at", from.createdAt)
        }
    }
}
