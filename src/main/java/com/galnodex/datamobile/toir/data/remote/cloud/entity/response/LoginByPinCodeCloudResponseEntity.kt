/*
 * Response body holding one optional merchant id, taken from the JSON "merchant_id" key.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.entity.response

import com.google.gson.annotations.SerializedName

/**
 * The property stays null when the server omits that key.
 */
data class LoginByPinCodeCloudResponseEntity(
    @SerializedName("merchant_id")
    val merchantId: String? = null,
)
