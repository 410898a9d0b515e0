/*
 * Pairs an attribute id with its name; both fields default to null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class NodeAttributeAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
) : AccountingExchangeResponseDto
