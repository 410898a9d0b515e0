/*
 * Maps a user group JSON object onto UserGroupAccountingResponseDto, keeping only "id" and "name";
 * getNew supplies the empty DTO that parseElement fills.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserGroupAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToUserGroupAccountingResponseDtoMapper :
    JsonToEntityMapper<UserGroupAccountingResponseDto>() {

    override fun getNew(): UserGroupAccountingResponseDto {
        return UserGroupAccountingResponseDto()
    }

    override fun parseElement(
        from: JsonReader, to: UserGroupAccountingResponseDto, elementName: String
    ) {
        if (elementName == "id") {
            to.id = from.readString()
        } else if (elementName == "name") {
            to.name = from.readString()
        } else {
            // Other keys are consumed with skipValue, so a nested object or array under an unknown
            // key is passed over whole.
            from.skipValue()
        }
    }
}
