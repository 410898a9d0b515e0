/*
 * Holds the longitude and latitude key strings for location responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object LocationAccountingResponseConst {
    const val LONGITUDE = "longitude"
    const val LATITUDE = "latitude"
}
