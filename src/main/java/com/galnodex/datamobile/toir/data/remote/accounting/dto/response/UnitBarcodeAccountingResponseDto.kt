/*
 * Wraps one nullable barcode value as an AccountingExchangeResponseDto.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UnitBarcodeAccountingResponseDto(
    var value: String? = null,
) : AccountingExchangeResponseDto
