/*
 * Wraps a checklist document DTO as an exchange body whose JSON comes wholly from the matching
 * request mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.ChecklistDocAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class ChecklistDocAccountingRequestBody(
    val dto: ChecklistDocAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * A new mapper is made on each call, so every call returns a freshly built JSONObject.
     */
    override fun toJson(): JSONObject = ChecklistDocAccountingRequestDtoToJsonMapper().map(dto)

}
