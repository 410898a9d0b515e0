/*
 * Carries one logged error with its date and app and Android versions, each nullable.
 */
package com.galnodex.datamobile.toir.domain.entities

data class LogFileErrorData(
    val date: String?,
    val appVersionName: String?,
    val appVersionCode: Int?,
    val androidVersionName: String?,
    val androidVersionCode: Int?,
    val message: String?,
    val stacktrace: String?,
)
