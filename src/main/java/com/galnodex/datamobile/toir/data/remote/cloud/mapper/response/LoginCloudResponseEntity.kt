/*
 * Carries the access token from a login reply, which may be null, plus the base status.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

import com.google.gson.annotations.SerializedName

data class LoginCloudResponseEntity(
    @SerializedName("access_token") val accessToken: String?
) : BaseCloudResponseEntity()
