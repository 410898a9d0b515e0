/*
 * Declares license queries and changes: availability, online and cloud checks, per-feature
 * permissions, demo mode, installing a license or resetting to none, and reading the current one.
 */
package com.galnodex.datamobile.toir.data.providers

import com.galnodex.datamobile.toir.licensing.License

interface LicenseProvider {
    fun isAvailable(): Boolean
    fun isAllowOnline(): Boolean
    fun isNeedCheckCloud(): Boolean
    fun isLicenseInstalled(): Boolean
    fun isAllowWorkWithRfid(): Boolean
    fun isAllowExchangeProfiles(): Boolean
    fun isAllowServiceDataBase(): Boolean
    fun isAllowUnloadData(): Boolean
    fun isAllowLoadData(): Boolean
    fun isDemoMode(): Boolean
    fun applyLicense(license: License)
    fun setNoneLicense()
    fun license(): License
}
