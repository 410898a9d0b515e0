/*
 * Wraps a repair document DTO as an exchange body and delegates turning it into JSON to the repair
 * document request mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.RepairDocAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class RepairDocAccountingRequestBody(
    val dto: RepairDocAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * The returned JSONObject is new on each call, since the mapper is created here every time.
     */
    override fun toJson(): JSONObject = RepairDocAccountingRequestDtoToJsonMapper().map(dto)

}
