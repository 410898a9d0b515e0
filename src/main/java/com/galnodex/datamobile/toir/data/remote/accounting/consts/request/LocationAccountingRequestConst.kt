/*
 * Key names under which a location's latitude and longitude are sent.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Геоданные запроса соответствия АСУ
 */
internal object LocationAccountingRequestConst {
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
}
