/*
 * Carries a defect log DTO as an exchange body and hands its serialization to the defect log
 * request mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.DefectLogAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class DefectLogAccountingRequestBody(
    val dto: DefectLogAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * Mapping runs on every call with a new mapper, so no JSON is held between calls.
     */
    override fun toJson(): JSONObject = DefectLogAccountingRequestDtoToJsonMapper().map(dto)
}
