/*
 * Wraps an operate log DTO as an exchange body, and the operate log request mapper alone decides
 * its JSON.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.OperateLogAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class OperateLogAccountingRequestBody(
    val dto: OperateLogAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * Each call builds a new mapper and a new JSONObject from the held DTO.
     */
    override fun toJson(): JSONObject = OperateLogAccountingRequestDtoToJsonMapper().map(dto)
}
