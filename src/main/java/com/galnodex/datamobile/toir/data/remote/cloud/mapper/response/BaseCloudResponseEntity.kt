/*
 * Holds the status code and message shared by cloud responses, defaulting to zero and an empty
 * string.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

import com.google.gson.annotations.SerializedName

open class BaseCloudResponseEntity(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("message") val message: String = ""
) {

}
