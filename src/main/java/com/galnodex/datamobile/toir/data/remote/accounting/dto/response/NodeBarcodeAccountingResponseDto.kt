/*
 * Wraps one barcode value for a node; it defaults to null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class NodeBarcodeAccountingResponseDto(
    var value: String? = null,
) : AccountingExchangeResponseDto
