package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Accounting exchange DTO for defect logs attached to checklist document.
 */
data class ChecklistDocDefectAccountingRequestDto(
    val checklistLogId: String,
    val defect: DefectLogAccountingRequestDto
)
