/*
 * Request body whose certificate string is written under the JSON key "code".
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.request

import com.google.gson.annotations.SerializedName

data class ActivateCertificateCloudRequestEntity(
    @SerializedName("code")
    val certificate: String,
)
