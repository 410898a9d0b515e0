/*
 * Holds a coordinate pair as two nullable doubles; either may be missing.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class LocationAccountingResponseDto(
    var latitude: Double? = null,
    var longitude: Double? = null
) : AccountingExchangeResponseDto
