package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Accounting exchange DTO for checklist image metadata.
 */
data class ChecklistDocImageAccountingRequestDto(
    val checklistLogId: String,
    var name: String,
    var createdAt: Long
)
