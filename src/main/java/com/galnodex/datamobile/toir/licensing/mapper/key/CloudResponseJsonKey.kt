/*
 * Holds the JSON field names of a cloud licensing response as compile-time constants, so every
 * lookup of a field uses the same spelling.
 */
package com.galnodex.datamobile.toir.licensing.mapper.key

object CloudResponseJsonKey {
    const val IS_OFFLINE = "is_offline"
    const val IS_NFR = "is_nfr"
    const val OFFLINE_TIME = "offline_time"
    const val SUBSCRIPTION_TYPE = "subscription_type"
    const val LICENSE_EXPIRED_AT = "license_expired_at"
    const val SUPPORT_EXPIRED_AT = "support_expired_at"
    const val IS_RFID = "is_rfid"
    const val HAS_TOIR = "has_toir"
}
