package com.galnodex.datamobile.toir.data.providers

import com.galnodex.datamobile.toir.licensing.License

/**
 * license() may return null when no license is set.
 */
interface LicenseProvider {
    val isAvailable: Boolean
    val isAllowOnline: Boolean
    val isNeedCheckCloud: Boolean
    fun isLicenseInstalled(): Boolean
    fun isAllowWorkWithRfid(): Boolean
    fun isAllowExchangeProfiles(): Boolean
    fun isAllowServiceDataBase(): Boolean
    fun isAllowUnloadData(): Boolean
    fun isAllowLoadData(): Boolean
    val isDemoMode: Boolean
    fun applyLicense(license: License)
    fun setNoneLicense()
    fun license(): License?
}
