/*
 * Carries a nullable id and name, each defaulting to null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UnitGroupAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
) : AccountingExchangeResponseDto
