/*
 * Holds the query parameter names used by CloudApi.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.consts.request

/**
 * [CloudRequestParamsConst]
 *
 * Consts for Cloud and Exchange communication
 */
object CloudRequestParamsConst {
    const val PIN_CODE = "pincode"
    const val EMAIL = "email"
    const val DEVICE_ID = "device_code"
    const val DEVICE_BRAND = "device_brand"
    const val DEVICE_MODEL = "device_model"
    const val MERCHANT_ID = "client_code"
}
