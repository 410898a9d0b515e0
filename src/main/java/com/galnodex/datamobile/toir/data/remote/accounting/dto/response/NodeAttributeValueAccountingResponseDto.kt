/*
 * Links a value to an attribute through attributeId; both fields are nullable.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class NodeAttributeValueAccountingResponseDto(
    var attributeId: String? = null,
    var value: String? = null,
) : AccountingExchangeResponseDto
