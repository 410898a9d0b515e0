/*
 * Fills the login data DTO found under the response's data key: device_name is read as a string,
 * and accounting is passed to JsonToLoginDataAccountingAccountingResponseDtoMapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.LoginDataAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToLoginDataAccountingResponseDtoMapper :
    JsonToEntityMapper<LoginDataAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: LoginDataAccountingResponseDto, elementName: String
    ) {
        // The accounting branch builds a new nested mapper for each occurrence and assigns
        // whatever that mapper's map returns.
        when (elementName) {
            "device_name" -> to.deviceName = from.readString()

            "accounting" -> to.accounting =
                JsonToLoginDataAccountingAccountingResponseDtoMapper().map(from)

            else -> from.skipValue()
        }
    }

    override fun getNew() = LoginDataAccountingResponseDto()

}
