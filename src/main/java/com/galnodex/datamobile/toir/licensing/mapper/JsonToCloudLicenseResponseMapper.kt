package com.galnodex.datamobile.toir.licensing.mapper

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.extensions.getBooleanOrNull
import com.galnodex.datamobile.toir.extensions.getIntOrNull
import com.galnodex.datamobile.toir.extensions.getLongOrNull
import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType
import org.json.JSONObject

/**
 * Маппер, преобразующий JSON-строку в [CloudLicenseResponse].
 */
class JsonToCloudLicenseResponseMapper : Mapper<String, CloudLicenseResponse> {

    /**
     * Преобразует JSON-строку в [CloudLicenseResponse].
     *
     * @param from JSON-строка для преобразования.
     * @return Объект [CloudLicenseResponse].
     */
    override fun map(from: String): CloudLicenseResponse {
        val jsonObject = JSONObject(from)

        return CloudLicenseResponse(
            hasToir = bySafety(defValue = false) { jsonObject.getBooleanOrNull(name = "has_toir") },
            isNfr = bySafety(defValue = false) { jsonObject.getBooleanOrNull(name = "is_nfr") },
            isRfid = bySafety(defValue = false) { jsonObject.getBooleanOrNull(name = "is_rfid") },
            isOffline = bySafety(defValue = false) { jsonObject.getBooleanOrNull(name = "is_offline") },
            offlineTime = bySafety<Long?>(defValue = null) { jsonObject.getLongOrNull(name = "offline_time") },
            licenseExpiredAt = bySafety<Long?>(defValue = null) { jsonObject.getLongOrNull(name = "license_expired_at") },
            supportExpiredAt = bySafety<Long?>(defValue = null) { jsonObject.getLongOrNull(name = "support_expired_at") },
            subscriptionType = bySafety<LicenseSubscriptionType>(defValue = LicenseSubscriptionType.Cloud) {
                jsonObject.getIntOrNull(name = "subscription_type")?.let { LicenseSubscriptionType.getById(id = it) }
            },
        )
    }

    /**
     * Выполняет блок кода и возвращает результат или значение по умолчанию в случае ошибки.
     *
     * @param defValue Значение по умолчанию в случае ошибки.
     * @param block Блок кода, который нужно выполнить.
     * @return Результат выполнения блока или значение по умолчанию.
     */
    private fun <T> bySafety(defValue: T, block: () -> T?): T {
        return try {
            block() ?: defValue
        } catch (_: Exception) {
            defValue
        }
    }
}
