/*
 * Treats the user as signed in when the stored license has a merchantId; null or empty counts as
 * signed out.
 */
package com.galnodex.datamobile.toir.licensing

import com.galnodex.datamobile.toir.data.managers.SettingsManager

class CloudAccountManagerImpl(
    private val settingsManager: SettingsManager
) : CloudAccountManager {

    override fun isSignedIn(): Boolean {
        return !settingsManager.license.merchantId.isNullOrEmpty()
    }
}
