/*
 * Wraps a checklist photo DTO as an exchange body; its JSON form is produced by the photo request
 * mapper, not by this class.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.ChecklistPhotoAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class ChecklistPhotoAccountingRequestBody(
    val dto: ChecklistPhotoAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * Nothing is cached, so each call maps the held DTO again with a new mapper.
     */
    override fun toJson(): JSONObject = ChecklistPhotoAccountingRequestDtoToJsonMapper().map(dto)
}
