package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Accounting exchange DTO for a checklist document.
 *
 * Fields:
 * - [id]: document identifier.
 * - [checklistId]: source checklist identifier.
 * - [values], [repairs], [defects], [operates], [images]: nested entities.
 * - [createdAt]: checklist document timestamp.
 */
data class ChecklistDocAccountingRequestDto(
    val id: String,
    val checklistId: String,
    val values: List<ChecklistDocValueAccountingRequestDto>?,
    val repairs: List<ChecklistDocRepairAccountingRequestDto>?,
    val defects: List<ChecklistDocDefectAccountingRequestDto>?,
    val operates: List<ChecklistDocOperateAccountingRequestDto>?,
    val images: List<ChecklistDocImageAccountingRequestDto>?,
    val createdAt: Long?
) : AccountingExchangeRequestDto
