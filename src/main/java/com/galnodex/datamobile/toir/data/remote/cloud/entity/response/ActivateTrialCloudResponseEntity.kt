/*
 * Holds the boolean that Gson reads from the JSON "result" key; the class is open for subclassing.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.entity.response

import com.google.gson.annotations.SerializedName

open class ActivateTrialCloudResponseEntity(
    @SerializedName("result")
    val result: Boolean,
)
