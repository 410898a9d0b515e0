/*
 * Holds one material quantity tied to a repair type; every field may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class RepairMaterialValuesAccountingResponseDto(
    var repairTypeId: String? = null,
    var materialId: String? = null,
    var quantity: Float? = null,
) : AccountingExchangeResponseDto
