/*
 * Describes a repair type with its unit group and checklist ids; all fields nullable.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class RepairTypeAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
    var unitGroupId: String? = null,
    var checklistIds: List<String>? = null
) : AccountingExchangeResponseDto
