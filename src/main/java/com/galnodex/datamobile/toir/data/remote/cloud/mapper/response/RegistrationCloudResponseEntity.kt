/*
 * Maps the JSON client_code field to merchantId, alongside the base status and message.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

import com.google.gson.annotations.SerializedName

data class RegistrationCloudResponseEntity(
    @SerializedName("client_code") val merchantId: String
) : BaseCloudResponseEntity()
