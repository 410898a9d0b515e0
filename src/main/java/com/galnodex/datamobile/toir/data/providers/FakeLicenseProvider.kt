/*
 * Wraps a LicenseProviderImpl built on the given settings manager and installs the given license
 * at construction, so every query reflects it from the start. Most calls pass straight through.
 * Online access is also refused in demo mode, and cloud checks are never needed.
 */
package com.galnodex.datamobile.toir.data.providers

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.licensing.License

class FakeLicenseProvider(settingsManager: SettingsManager, license: License) : LicenseProvider {

    /**
     * Initialized before the init block runs, because property initializers and init blocks run in
     * declaration order. applyLicense depends on it being set.
     */
    val licenseProvider: LicenseProviderImpl = LicenseProviderImpl(settingsManager)

    init {
        applyLicense(license)
    }

    override fun isAvailable(): Boolean = licenseProvider.isAvailable()

    /**
     * For example, an available license in demo mode gives false.
     */
    override fun isAllowOnline(): Boolean = isDemoMode().not() && licenseProvider.isAvailable()

    override
    fun license(): License = licenseProvider.license()
    override fun isNeedCheckCloud(): Boolean = false

    override
    fun setNoneLicense() {
        // TODO "Not yet implemented"
    }

    override
    fun applyLicense(license: License) = licenseProvider.applyLicense(license)

    override
    fun isLicenseInstalled() = licenseProvider.isLicenseInstalled()

    override
    fun isAllowWorkWithRfid() = licenseProvider.isAllowWorkWithRfid()

    override
    fun isAllowExchangeProfiles() = licenseProvider.isAllowExchangeProfiles()

    override
    fun isAllowServiceDataBase() = licenseProvider.isAllowServiceDataBase()

    override
    fun isAllowUnloadData() = licenseProvider.isAllowUnloadData()

    override
    fun isAllowLoadData() = licenseProvider.isAllowLoadData()

    override
    fun isDemoMode() = licenseProvider.isDemoMode()

}
