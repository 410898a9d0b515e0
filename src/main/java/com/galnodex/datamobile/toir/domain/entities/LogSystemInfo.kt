/*
 * Holds app and Android version names and codes, each defaulting to null.
 */
package com.galnodex.datamobile.toir.domain.entities

data class LogSystemInfo(
    val appVersionName: String? = null,
    val appVersionCode: Int? = null,
    val androidVersionName: String? = null,
    val androidVersionCode: Int? = null,
)
