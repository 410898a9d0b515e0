/*
 * Registration request body whose five properties keep their own names as JSON keys. Only phone
 * may be null, so callers must supply every other value.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.request

import com.google.gson.annotations.SerializedName

data class RegistrationCloudRequestEntity(
    @SerializedName("login")
    val login: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("password")
    val password: String,
)
