/*
 * Maps a user JSON object onto UserAccountingResponseDto, covering identity, login data, the admin
 * flag and group membership; getNew gives the empty DTO and parseElement sets one field per
 * recognised key.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readBooleanOrFalse
import com.galnodex.datamobile.toir.extensions.readString
import com.galnodex.datamobile.toir.extensions.readStringArray

class JsonToUserAccountingResponseDtoMapper : JsonToEntityMapper<UserAccountingResponseDto>() {

    override fun getNew(): UserAccountingResponseDto = UserAccountingResponseDto()

    override fun parseElement(from: JsonReader, to: UserAccountingResponseDto, elementName: String) {
        when (elementName) {
            "group_ids" -> to.groupIds = from.readStringArray()
            "barcode" -> to.barcode = from.readString()
            "id" -> to.id = from.readString()
            "name" -> to.name = from.readString()
            "is_admin" -> to.isAdmin = from.readBooleanOrFalse()
            "password" -> to.password = from.readString()
            else -> from.skipValue()
        }
    }
}
