/*
 * Holds a single barcode value received in an accounting response.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class MaterialBarcodeAccountingResponseDto(
    var value: String? = null,
) : AccountingExchangeResponseDto
