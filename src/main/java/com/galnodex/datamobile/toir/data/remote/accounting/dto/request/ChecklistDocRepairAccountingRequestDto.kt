package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Accounting exchange DTO for repair logs attached to checklist document.
 */
data class ChecklistDocRepairAccountingRequestDto(
    val checklistLogId: String,
    val repair: RepairDocAccountingRequestDto
)
