/*
 * Holds a material's id, name and barcode list; the list may be null, which differs from empty.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class MaterialAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
    var barcodes: List<MaterialBarcodeAccountingResponseDto>? = null
) : AccountingExchangeResponseDto
