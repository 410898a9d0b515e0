/*
 * Builds a flat JSONObject from the latitude and longitude of a location DTO. The operate log and
 * repair document mappers nest this object under their location key.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.LocationAccountingRequestDto
import org.json.JSONObject

class LocationAccountingRequestDtoToJsonMapper : Mapper<LocationAccountingRequestDto, JSONObject> {
    override fun map(from: LocationAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("latitude", from.latitude)
            put("longitude", from.longitude)
        }
    }
}
