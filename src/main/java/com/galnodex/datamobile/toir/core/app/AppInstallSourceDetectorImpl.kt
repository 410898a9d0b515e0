/*
 * Finds the app's installer by asking the package manager for the installing package name and
 * mapping that name to an install source, falling back to OTHER on any exception.
 */
package com.galnodex.datamobile.toir.core.app

import android.content.Context
import android.os.Build

import com.galnodex.datamobile.toir.domain.enums.AppInstallSource

class AppInstallSourceDetectorImpl(
    private val context: Context,
) : AppInstallSourceDetector {

    override fun getSource(): AppInstallSource {
        return try {
            // getInstallSourceInfo exists from Android 11 (API 30); older releases use
            // getInstallerPackageName.
            val installerId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            else
                context.packageManager.getInstallerPackageName(context.packageName)

            AppInstallSource.getByPackageName(installerId)
        } catch (e: Exception) {
            e.printStackTrace()
            AppInstallSource.OTHER
        }
    }
}
