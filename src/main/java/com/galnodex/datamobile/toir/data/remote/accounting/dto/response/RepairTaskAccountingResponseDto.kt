/*
 * Groups a repair type, unit, node and free-text comment into one task record; any part may be
 * null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class RepairTaskAccountingResponseDto(
    var repairType: RepairTypeAccountingResponseDto? = null,
    var unit: UnitAccountingResponseDto? = null,
    var node: NodeAccountingResponseDto? = null,
    var comment: String? = null,
) : AccountingExchangeResponseDto
