/*
 * Top of the login response chain: is_success is read as a boolean, and data goes to
 * JsonToLoginDataAccountingResponseDtoMapper, which in turn reads device_name and the nested
 * accounting object.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.LoginAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBooleanOrFalse

class JsonToLoginAccountingResponseDtoMapper : JsonToEntityMapper<LoginAccountingResponseDto>() {

    override fun parseElement(from: JsonReader, to: LoginAccountingResponseDto, elementName: String) {
        // is_success uses readBooleanOrFalse, unlike the readBoolean used for is_deleted elsewhere
        // in this package.
        when (elementName) {
            "is_success" -> to.isSuccess = from.readBooleanOrFalse()

            "data" -> to.data = JsonToLoginDataAccountingResponseDtoMapper().map(from)

            else -> from.skipValue()
        }
    }

    override fun getNew() = LoginAccountingResponseDto()

}
