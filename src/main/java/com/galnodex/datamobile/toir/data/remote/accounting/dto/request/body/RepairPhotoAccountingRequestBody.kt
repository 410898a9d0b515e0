/*
 * Wraps a repair photo DTO as an exchange body, with its JSON produced by the repair photo request
 * mapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.request.RepairPhotoAccountingRequestDtoToJsonMapper
import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeObjectBody
import org.json.JSONObject

data class RepairPhotoAccountingRequestBody(
    val dto: RepairPhotoAccountingRequestDto
) : ExchangeObjectBody() {
    /**
     * Mapping happens at call time, so the JSON reflects the DTO as it is when toJson runs.
     */
    override fun toJson(): JSONObject = RepairPhotoAccountingRequestDtoToJsonMapper().map(dto)
}
