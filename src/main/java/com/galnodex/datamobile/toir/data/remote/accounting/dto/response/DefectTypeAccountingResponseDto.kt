/*
 * Pairs a defect type id with its name; both may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class DefectTypeAccountingResponseDto(
    var id: String? = null,
    var name: String? = null
) : AccountingExchangeResponseDto
