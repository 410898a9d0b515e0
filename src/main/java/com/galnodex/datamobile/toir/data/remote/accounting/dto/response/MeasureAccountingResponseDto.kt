/*
 * Carries a measure's id and name; both stay null when absent.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class MeasureAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
) : AccountingExchangeResponseDto
