/*
 * Carries the refreshed access token, read from the access_token JSON field and declared non-null.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

import com.google.gson.annotations.SerializedName

data class RefreshTokenCloudResponseEntity(
    @SerializedName("access_token") val accessToken: String
) : BaseCloudResponseEntity()
