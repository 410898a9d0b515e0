/*
 * Declares the license-settings write operations, one suspend method per stored value, on top of
 * SettingsSaver.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

interface LicenseSettingsSaver : SettingsSaver {

    suspend fun saveWorkMode(workMode: LicenseWorkMode)
    suspend fun saveCloudToken(token: String?)
    suspend fun saveMerchantId(merchantId: String?)
    suspend fun saveDeviceId(deviceId: String)
    /**
     * Takes no argument, since it only marks the promo license as activated.
     */
    suspend fun saveIsPromoLicenseActivated()
    suspend fun saveCloudApiEndpoint(endpoint: String?)
}
