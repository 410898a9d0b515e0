/*
 * Keeps the current license in memory and answers feature checks by combining it with the work
 * mode read from settings on each call. Most checks need both a non-demo mode and an available
 * license, while unloading data needs only a non-demo mode.
 */
package com.galnodex.datamobile.toir.data.providers

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

class LicenseProviderImpl(
    private val settingsManager: SettingsManager,
) : LicenseProvider {
    /**
     * Starts as License.none and lives only in memory until applyLicense replaces it.
     */
    private var license = License.none

    override fun license() = license

    override fun applyLicense(license: License) {
        this.license = license
    }

    override fun setNoneLicense() {
        applyLicense(License.none)
    }

    override fun isAvailable() = license.isAvailable

    override fun isAllowOnline() = isDemoMode().not() && license.isAvailable

    override fun isLicenseInstalled() = isDemoMode().not() && license.isAvailable

    override fun isAllowWorkWithRfid() = false

    override fun isAllowExchangeProfiles() = isDemoMode().not() && license.isAvailable

    override fun isAllowServiceDataBase() = isDemoMode().not() && license.isAvailable

    override fun isAllowUnloadData() = isDemoMode().not()

    override fun isAllowLoadData() = isDemoMode().not() && license.isAvailable

    override fun isDemoMode() = settingsManager.license.workMode == LicenseWorkMode.Demo

    /**
     * Gives true only for an installed non-lifetime license with a non-blank merchantId; a
     * lifetime license gives false.
     */
    override fun isNeedCheckCloud(): Boolean {
        return isLicenseInstalled()
                && license().isAnyLifetime.not()
                && settingsManager.license.merchantId.isNullOrBlank().not()
    }
}
