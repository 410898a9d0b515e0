/*
 * Accounting checklist holding a list of step links, each with a position.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class ChecklistAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
    var steps: List<ChecklistToStepAccountingResponseDto>? = null
) : AccountingExchangeResponseDto
