/*
 * Innermost step of the login chain: fills the accounting DTO found under data.accounting and
 * keeps only arm_version, as a string.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.LoginDataAccountingAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToLoginDataAccountingAccountingResponseDtoMapper :
    JsonToEntityMapper<LoginDataAccountingAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: LoginDataAccountingAccountingResponseDto, elementName: String
    ) {
        // Every key other than arm_version is skipped, so this DTO carries that one field and
        // nothing else from the object.
        when (elementName) {
            "arm_version" -> to.armVersion = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = LoginDataAccountingAccountingResponseDto()

}
