/*
 * Maps an installer package name to a known install source, falling back to OTHER, and gives each
 * source a display name through ResourcesProvider.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

private val GOOGLE_PLAY_INSTALLER_PACKAGE_NAME = "com.android.vending"

enum class AppInstallSource(
    val installerPackageName: String?
) {

    GOOGLE_PLAY(GOOGLE_PLAY_INSTALLER_PACKAGE_NAME),
    OTHER(null);

    companion object {

        fun getByPackageName(
            packageName: String?
        ): AppInstallSource {
            // Checks each entry for an exact match. A null packageName matches OTHER's null, and
            // any unknown name also gives OTHER; "com.android.vending" gives GOOGLE_PLAY.
            return entries.firstOrNull {
                it.installerPackageName == packageName
            } ?: OTHER
        }
    }

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            GOOGLE_PLAY -> resourcesProvider.getString(
                R.string.title_google_play_installer_name
            )
            // OTHER has no display name, so callers get an empty string.
            OTHER -> ""
        }
    }
}
