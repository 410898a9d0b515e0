/*
 * Parses a cloud error body into a CloudErrorResponseEntity whose message is never null: when
 * getStringOrNull yields null for "error", a fixed fallback text is used. The "code" value is
 * passed through as is and may stay null.
 */
package com.galnodex.datamobile.toir.licensing.mapper

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudErrorResponseEntity
import com.galnodex.datamobile.toir.extensions.getIntOrNull
import com.galnodex.datamobile.toir.extensions.getStringOrNull
import org.json.JSONObject

/**
 * Маппер, преобразующий JSON-строку в [CloudErrorResponseEntity].
 */
class JsonToCloudErrorEntityMapper : Mapper<String, CloudErrorResponseEntity> {

    /**
     * Преобразует JSON-строку в [CloudErrorResponseEntity].
     *
     * @param from JSON-строка для преобразования.
     * @return Объект [CloudErrorResponseEntity].
     */
    override fun map(from: String): CloudErrorResponseEntity {
        // Malformed text makes the JSONObject constructor throw JSONException, which is not caught
        // here and reaches the caller.
        val jsonObject = JSONObject(from)

        return CloudErrorResponseEntity(
            error = jsonObject.getStringOrNull(name = "error")
                ?: "Ошибка обработки ответа DMcloud",
            code = jsonObject.getIntOrNull(name = "code")
        )
    }
}
