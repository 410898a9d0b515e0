/*
 * Rebuilds a LicenseData from the same thirteen keys that LicenseDataToJsonMapper writes, so both
 * files must change together. Most flags are read as integers with optInt and turned into
 * booleans, so a missing key gives 0 and becomes false. Only has_toir is read through
 * getBooleanOrFalse.
 */
package com.galnodex.datamobile.toir.licensing.mapper

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.extensions.getBooleanOrFalse
import com.galnodex.datamobile.toir.extensions.getIntOrNull
import com.galnodex.datamobile.toir.extensions.getLongOrNull
import com.galnodex.datamobile.toir.extensions.getStringOrNull
import com.galnodex.datamobile.toir.extensions.toBoolean
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.LicenseOfflineModeType
import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import org.json.JSONObject

/**
 * Маппер, преобразующий JSON-строку в объект [LicenseData].
 */
class JsonToLicenseDataEntityMapper : Mapper<String, LicenseData> {

    /**
     * Преобразует JSON-строку в объект [LicenseData].
     *
     * @param from JSON-строка для преобразования.
     * @return Объект [LicenseData].
     */
    override fun map(from: String): LicenseData {
        // As with the other mappers, invalid JSON throws JSONException out of this method.
        val jsonObject = JSONObject(from)

        // Example: with no "variant" key, optInt returns 0, and if getById(0) gives null,
        // LifetimeFile is used. The subscription type has no such fallback. The offline mode type
        // stays null unless getIntOrNull finds a value. A missing device_code becomes an empty
        // string.
        return LicenseData(
            deviceId = jsonObject.getStringOrNull("device_code").orEmpty(),
            hasToir = jsonObject.getBooleanOrFalse("has_toir"),
            isNfr = jsonObject.optInt("is_nfr").toBoolean(),
            isRfid = jsonObject.optInt("is_rfid").toBoolean(),
            isDuplicate = jsonObject.optInt("is_duplicate").toBoolean(),
            offlineExpiredAt = jsonObject.getLongOrNull("offline_expired_at"),
            licenseExpiredAt = jsonObject.getLongOrNull("license_expired_at"),
            supportExpiredAt = jsonObject.getLongOrNull("support_expired_at"),
            merchantId = jsonObject.getStringOrNull("merchant_id"),
            variant = LicenseVariant.getById(id = jsonObject.optInt("variant")) ?: LicenseVariant.LifetimeFile,
            isOffline = jsonObject.optInt("is_offline").toBoolean(),
            subscriptionType = LicenseSubscriptionType.getById(id = jsonObject.optInt("subscription_type")),
            offlineModeType = jsonObject
                .getIntOrNull("offline_mode_type")
                ?.let { LicenseOfflineModeType.fromId(it) },
        )
    }
}
