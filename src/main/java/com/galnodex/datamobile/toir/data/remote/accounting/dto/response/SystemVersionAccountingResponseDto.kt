/*
 * Wraps a single optional string value in the field data.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class SystemVersionAccountingResponseDto(var data: String? = null) : AccountingExchangeResponseDto
