/*
 * Immutable request payload for one operate log entry that records an optional Float value against
 * a measure; only id and unitId are required, and the rest may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class OperateLogAccountingRequestDto(
    val id: String,
    val unitId: String,
    val nodeId: String?,
    val measureId: String?,
    val value: Float?,
    val comment: String?,
    val location: LocationAccountingRequestDto?,
    val images: List<ImageAccountingRequestDto>?,
    val userId: String?,
    val createdAt: Long?,
) : AccountingExchangeRequestDto
