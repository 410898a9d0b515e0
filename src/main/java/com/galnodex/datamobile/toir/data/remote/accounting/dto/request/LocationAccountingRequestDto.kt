package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Where a log was made, sent nested under the location key.
 */
data class LocationAccountingRequestDto(
    val latitude: Double,
    val longitude: Double,
) : AccountingExchangeRequestDto
