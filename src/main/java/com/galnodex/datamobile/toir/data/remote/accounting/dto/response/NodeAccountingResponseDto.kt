/*
 * Describes a node with its unit, class, attribute values and barcodes, nesting the
 * attribute-value and barcode DTOs as lists.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class NodeAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
    var unitId: String? = null,
    var classId: String? = null,
    var attributeValues: List<NodeAttributeValueAccountingResponseDto>? = null,
    var barcodes: List<NodeBarcodeAccountingResponseDto>? = null
) : AccountingExchangeResponseDto
