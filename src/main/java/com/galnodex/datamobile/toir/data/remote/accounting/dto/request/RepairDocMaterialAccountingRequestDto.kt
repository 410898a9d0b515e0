/*
 * Pairs a material id with a Float quantity for a repair document's materials list.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class RepairDocMaterialAccountingRequestDto(
    var materialId: String,
    var qty: Float
) : AccountingExchangeRequestDto
