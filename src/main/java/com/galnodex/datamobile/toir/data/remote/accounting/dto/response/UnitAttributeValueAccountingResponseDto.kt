/*
 * Pairs an attributeId with its value; either may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UnitAttributeValueAccountingResponseDto(
    var attributeId: String? = null,
    var value: String? = null,
) : AccountingExchangeResponseDto
