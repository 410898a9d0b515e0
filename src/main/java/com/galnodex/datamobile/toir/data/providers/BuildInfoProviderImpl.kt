/*
 * Answers app-level questions with fixed values and reads Android and device facts from
 * android.os.Build and system properties each time a method is called. Every feature switch here
 * returns false, so debug, emulator, logging and cloud-account options stay off.
 */
package com.galnodex.datamobile.toir.data.providers

import android.os.Build

internal class BuildInfoProviderImpl : BuildInfoProvider {
    override fun isUseRfidEmulator(): Boolean = false
    override fun getUseDebugAccountingService(): Boolean = false
    override fun isDebug(): Boolean = false
    override fun getAppVersionName(): String = "1.2.0"
    override fun getAppVersionCode(): Int = 1002000
    override fun getAndroidVersionName(): String = Build.VERSION.RELEASE
    override fun getAndroidVersionCode(): Int = Build.VERSION.SDK_INT
    /**
     * On Android, os.version holds the kernel version string. System.getProperty returns null if
     * the property is not set.
     */
    override fun getAndroidBuildCore(): String? = System.getProperty("os.version")
    /**
     * getRadioVersion can return null when the device reports no radio firmware version.
     */
    override fun getAndroidFirmwareVersion(): String? = Build.getRadioVersion()
    override val applicationId: String = "com.galnodex.datamobile.toir"
    override fun getCloudApiEndpoint(): String = "https://cloud.example/api/"
    override fun isLoggerEnabled(): Boolean = false
    override fun isUseCloudLogging(): Boolean = false
    override fun getCloudBetweenCheckTimeout(): Long = 2400L
    override fun getCloudBetweenOfflineCheckTimeout(): Long = 300L
    override fun getCloudOfflineWorkMaxChecks(): Long = 5L
    override fun isDeveloperModeEnabled(): Boolean = false
    override fun getBrand(): String = Build.BRAND
    override fun getModel(): String = Build.MODEL
    override fun getBuildNumber(): String? = Build.DISPLAY
    override fun isAllowCloudCustomEndpoint(): Boolean = false
    override fun isAllowDeleteCloudAccount(): Boolean = false
}
