/*
 * Asks PackageManager for FEATURE_CAMERA_ANY, which counts a camera facing any direction,
 * including external ones.
 */
package com.galnodex.datamobile.toir.data.providers

import android.content.Context
import android.content.pm.PackageManager

class SystemServiceProviderImpl(
    private val context: Context
) : SystemServiceProvider {
    override fun isDeviceHasAnyCameras(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
