/*
 * Holds an id and name, both nullable and null by default.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UnitAttributeAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
) : AccountingExchangeResponseDto
