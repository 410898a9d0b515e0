/*
 * Immutable request payload for one defect log entry; only id and unitId are required, and every
 * other field may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class DefectLogAccountingRequestDto(
    val id: String,
    val typeId: String?,
    val unitId: String,
    val nodeId: String?,
    val description: String?,
    val comment: String?,
    val location: LocationAccountingRequestDto?,
    val images: List<ImageAccountingRequestDto>?,
    val userId: String?,
    val createdAt: Long?,
) : AccountingExchangeRequestDto
