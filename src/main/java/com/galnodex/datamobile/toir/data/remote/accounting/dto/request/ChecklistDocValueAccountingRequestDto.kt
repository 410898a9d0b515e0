package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Accounting exchange DTO for checklist value rows.
 */
data class ChecklistDocValueAccountingRequestDto(
    val checklistLogId: String,
    val checklistStepId: String,
    val value: String,
    val userId: String,
    val location: LocationAccountingRequestDto?,
    val createdAt: Long?
)
