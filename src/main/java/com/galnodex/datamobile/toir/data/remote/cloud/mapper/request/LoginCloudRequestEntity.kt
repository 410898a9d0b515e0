/*
 * Login request body in which Gson maps deviceId to "device_code", merchantId to "client_code" and
 * terminalName to "device_name".
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.request

import com.google.gson.annotations.SerializedName

data class LoginCloudRequestEntity(
    @SerializedName("device_code")
    val deviceId: String,
    @SerializedName("client_code")
    val merchantId: String,
    @SerializedName("device_name")
    val terminalName: String,
)
