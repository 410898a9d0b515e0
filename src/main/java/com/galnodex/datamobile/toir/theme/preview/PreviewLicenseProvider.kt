/*
 * License provider for previews with fixed answers: demo mode, an installed license and every
 * isAllow check true, while isAvailable and isNeedCheckCloud are false. applyLicense and
 * setNoneLicense change nothing, so these answers hold for the whole preview.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseVariant

internal class PreviewLicenseProvider : LicenseProvider {
    override fun isDemoMode(): Boolean = true

    override fun isAvailable(): Boolean = false

    override fun isLicenseInstalled(): Boolean = true

    override fun isAllowWorkWithRfid(): Boolean = true

    override fun isAllowExchangeProfiles(): Boolean = true

    override fun isAllowOnline(): Boolean = true

    override fun isAllowLoadData(): Boolean = true

    override fun isAllowUnloadData(): Boolean = true

    override fun isAllowServiceDataBase(): Boolean = true

    override fun isNeedCheckCloud(): Boolean = false

    /**
     * Builds a new full NFR License on each call, with the LifetimeFile variant and the Virtual
     * source; the remaining arguments are passed as null or false.
     */
    override fun license(): License = License.getFullNFR(
        LicenseVariant.LifetimeFile,
        LicenseSource.Virtual,
        null,
        null,
        null,
        false,
        null,
        null,
    )

    override fun applyLicense(license: License) = Unit

    override fun setNoneLicense() = Unit
}
