/*
 * Converts locations to and from a "latitude,longitude" text form, for example 55.75,37.62,
 * passing null through in both directions.
 */
package com.galnodex.datamobile.toir.extensions

import android.location.Location

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.LocationAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.LocationAccountingResponseDto

fun Location?.toLatLonString() = this?.let { "${it.latitude},${it.longitude}" }

fun LocationAccountingResponseDto?.toLatLonString() = this?.let { "${it.latitude},${it.longitude}" }

fun String?.toLocationDto(): LocationAccountingRequestDto? {
    // The input needs at least two comma-separated numeric parts; parts after the second are
    // ignored.
    return this?.split(",")?.let {
        val latitude = it[0]
        val longitude = it[1]
        LocationAccountingRequestDto(latitude.toDouble(), longitude.toDouble())
    }
}
