/*
 * Describes build and device facts the rest of the app reads: app and Android versions, device
 * brand and model, the cloud endpoint and its check timings, and feature switches such as emulated
 * RFID, logging and developer mode.
 */
package com.galnodex.datamobile.toir.data.providers

interface BuildInfoProvider {
    fun isUseRfidEmulator(): Boolean
    fun getUseDebugAccountingService(): Boolean
    fun isDebug(): Boolean
    fun getAppVersionName(): String
    fun getAppVersionCode(): Int
    fun getAndroidVersionName(): String
    fun getAndroidVersionCode(): Int
    fun getAndroidFirmwareVersion(): String?
    fun getAndroidBuildCore(): String?
    val applicationId: String?
    fun getCloudApiEndpoint(): String
    fun isLoggerEnabled(): Boolean
    fun isUseCloudLogging(): Boolean
    fun getCloudBetweenCheckTimeout(): Long
    fun getCloudBetweenOfflineCheckTimeout(): Long
    fun getCloudOfflineWorkMaxChecks(): Long
    fun isDeveloperModeEnabled(): Boolean
    fun getBrand(): String
    fun getModel(): String
    fun getBuildNumber(): String?
    fun isAllowCloudCustomEndpoint(): Boolean
    fun isAllowDeleteCloudAccount(): Boolean
}
