/*
 * Fills a location DTO with latitude and longitude, both read as doubles. The defect log mapper
 * uses it for its nested location object.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.LocationAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readDouble

class JsonToLocationAccountingResponseDtoMapper :
    JsonToEntityMapper<LocationAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: LocationAccountingResponseDto, elementName: String
    ) {
        // Each coordinate is set on its own, so an object that holds only one of them leaves the
        // other as getNew made it.
        when (elementName) {
            "latitude" -> to.latitude = from.readDouble()

            "longitude" -> to.longitude = from.readDouble()

            else -> from.skipValue()
        }
    }

    override fun getNew() = LocationAccountingResponseDto()

}
