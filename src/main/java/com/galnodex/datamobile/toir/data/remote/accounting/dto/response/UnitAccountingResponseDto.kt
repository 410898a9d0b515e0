/*
 * Describes a unit with its group, class, attribute values and barcodes; every field defaults to
 * null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UnitAccountingResponseDto(var id: String? = null,
                                     var name: String? = null,
                                     var groupId: String? = null,
                                     var classId: String? = null,
                                     var attributeValues: List<UnitAttributeValueAccountingResponseDto>? = null,
                                     var barcodes: List<UnitBarcodeAccountingResponseDto>? = null) : AccountingExchangeResponseDto
