package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

/**
 * Accounting exchange DTO for operate logs attached to checklist document.
 */
data class ChecklistDocOperateAccountingRequestDto(
    val checklistLogId: String,
    val operateLog: OperateLogAccountingRequestDto
)
