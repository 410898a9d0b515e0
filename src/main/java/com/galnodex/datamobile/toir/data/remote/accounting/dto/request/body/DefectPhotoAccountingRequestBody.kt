/*
 * Wraps a defect photo DTO as an exchange body, leaving the shape of its JSON to the defect photo
 * request mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.DefectPhotoAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class DefectPhotoAccountingRequestBody(
    val dto: DefectPhotoAccountingRequestDto
) : ExchangeObjectBody() {
    override fun toJson(): JSONObject {
        // A fresh mapper maps the stored DTO on each call, and the result is not kept.
        return DefectPhotoAccountingRequestDtoToJsonMapper().map(dto)
    }

}
