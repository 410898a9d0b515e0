/*
 * Describes a repair document for the accounting exchange, bundling its defect, checklists,
 * materials, location and images as nested request DTOs.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Only id is required; every other field, including each nested list, may be null.
 */
data class RepairDocAccountingRequestDto(
    val id: String,
    val repairTypeId: String?,
    val unitId: String?,
    val nodeId: String?,
    val checklistDocId: String?,
    val checklistLogId: String?,
    val comment: String?,
    val defect: DefectLogAccountingRequestDto?,
    val checklists: List<ChecklistDocAccountingRequestDto>?,
    val materials: List<RepairDocMaterialAccountingRequestDto>?,
    val location: LocationAccountingRequestDto?,
    val images: List<ImageAccountingRequestDto>?,
    val userId: String?,
    val createdAt: Long?,
    val startedAt: Long?,
    val finishedAt: Long?
) : AccountingExchangeRequestDto
