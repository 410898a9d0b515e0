/*
 * Holds the JSON key strings for license data fields: expiry dates, merchant and device
 * identifiers, feature flags and mode types.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.consts.response

/**
 * [LicenseDataEntityConst]
 * - Keys for DTO entity
 */
object LicenseDataEntityConst {
    const val SUPPORT_EXPIRED_AT_KEY = "support_expired_at"
    const val LICENSE_EXPIRED_AT_KEY = "license_expired_at"
    const val OFFLINE_EXPIRED_AT_KEY = "offline_expired_at"
    const val MERCHANT_ID_KEY = "merchant_id"
    /**
     * This key has the same wire name, device_code, as CloudRequestParamsConst.DEVICE_ID, so
     * requests and license data spell the device identifier the same way.
     */
    const val DEVICE_ID_KEY = "device_code"
    const val HAS_TOIR_KEY = "has_toir"
    const val IS_DUPLICATE_KEY = "is_duplicate"
    const val IS_RFID_KEY = "is_rfid"
    const val IS_NFR_KEY = "is_nfr"
    /**
     * OFFLINE_MODE_TYPE, SUBSCRIPTION_TYPE and IS_OFFLINE lack the _KEY suffix but are keys like
     * the rest.
     */
    const val OFFLINE_MODE_TYPE = "offline_mode_type"
    const val SUBSCRIPTION_TYPE = "subscription_type"
    const val LICENSE_VARIANT_KEY = "variant"
    const val IS_OFFLINE = "is_offline"
}
