/*
 * Checklist step with name, description and integer dataType, referenced by id from step links.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class ChecklistStepAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var dataType: Int? = null
) : AccountingExchangeResponseDto
