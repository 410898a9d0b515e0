/*
 * Serialises LicenseData into a JSONObject with snake_case keys. Boolean flags are written as
 * integers through toInt, and enum-like fields are written by their id, matching how
 * JsonToLicenseDataEntityMapper reads them back.
 */
package com.galnodex.datamobile.toir.licensing.mapper

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.extensions.toInt
import com.galnodex.datamobile.toir.licensing.LicenseData
import org.json.JSONObject

/**
 * Маппер, преобразующий [LicenseData] в [JSONObject].
 */
class LicenseDataToJsonMapper : Mapper<LicenseData, JSONObject> {

    /**
     * Преобразует объект [LicenseData] в [JSONObject].
     *
     * @param from Объект [LicenseData] для преобразования.
     * @return Объект [JSONObject].
     */
    override fun map(from: LicenseData): JSONObject {
        val json = JSONObject()

        json.put("device_code", from.deviceId)
        json.put("has_toir", from.hasToir.toInt())
        json.put("is_nfr", from.isNfr.toInt())
        json.put("is_rfid", from.isRfid.toInt())
        json.put("is_duplicate", from.isDuplicate.toInt())
        // In org.json, put with a null value removes the key rather than storing null. So empty
        // dates, merchant id, offline mode and subscription type are simply absent from the
        // output.
        json.put("offline_expired_at", from.offlineExpiredAt)
        json.put("license_expired_at", from.licenseExpiredAt)
        json.put("support_expired_at", from.supportExpiredAt)
        json.put("merchant_id", from.merchantId)
        json.put("variant", from.variant.id)
        json.put("is_offline", from.isOffline.toInt())
        json.put("offline_mode_type", from.offlineModeType?.id)
        json.put("subscription_type", from.subscriptionType?.id)

        return json
    }
}
