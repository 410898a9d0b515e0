package com.galnodex.datamobile.toir.licensing.converter

import android.util.Base64
import com.galnodex.datamobile.toir.core.mappers.Converter
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.licensing.mapper.JsonToCloudLicenseResponseMapper

/**
 * Класс для преобразования Base64-строки в [CloudLicenseResponse].
 */
class Base64ToJsonCloudLicenseResponseConverter : Converter<String, CloudLicenseResponse> {

    /**
     * Преобразует Base64-строку в [CloudLicenseResponse].
     *
     * @param from Base64-строка для преобразования.
     * @return Объект [CloudLicenseResponse].
     */
    override fun convert(from: String): CloudLicenseResponse {
        val json: String = decodeLicenseResponse(from)
        return convertJsonToLicenseData(json = json)
    }

    /**
     * Подготавливает Base64-строку для декодирования.
     *
     * @param response Исходная Base64-строка.
     * @return Подготовленная Base64-строка.
     */
    private fun prepareBase64(response: String): String {
        val data: String = response.substring(0, response.length - 10)
        val licenseCode: String = response.substring(response.length - 10, response.length)
        val licenseCodeReverse: String = licenseCode.toCharArray().reversed().joinToString(separator = "")
        return licenseCodeReverse + data
    }

    /**
     * Декодирует Base64-строку.
     *
     * @param response Исходная Base64-строка.
     * @return Декодированная строка.
     */
    private fun decodeLicenseResponse(response: String): String {
        val base64Data: String = prepareBase64(response = response)
        val bytesDecode: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
        return String(bytesDecode, Charsets.UTF_8)
    }

    /**
     * Преобразует JSON в объект [CloudLicenseResponse].
     *
     * @param json JSON-строка для преобразования.
     * @return Объект [CloudLicenseResponse].
     */
    private fun convertJsonToLicenseData(json: String): CloudLicenseResponse {
        return JsonToCloudLicenseResponseMapper().map(from = json)
    }
}
