/*
 * Maps one material line of a repair document to a JSONObject with material_id and qty. The repair
 * document mapper applies it to each entry of its materials list.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocMaterialAccountingRequestDto
import org.json.JSONObject

class RepairDocMaterialAccountingRequestDtoToJsonMapper :
    Mapper<RepairDocMaterialAccountingRequestDto, JSONObject> {
    override fun map(from: RepairDocMaterialAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("material_id", from.materialId)
            put("qty", from.qty)
        }
    }
}
