/*
 * Wraps an operate photo DTO as an exchange body whose JSON is built by the operate photo request
 * mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperatePhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.OperatePhotoAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class OperatePhotoAccountingRequestBody(
    val dto: OperatePhotoAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * No JSON is stored, so every call maps the DTO again with a new mapper.
     */
    override fun toJson(): JSONObject = OperatePhotoAccountingRequestDtoToJsonMapper().map(dto)
}
