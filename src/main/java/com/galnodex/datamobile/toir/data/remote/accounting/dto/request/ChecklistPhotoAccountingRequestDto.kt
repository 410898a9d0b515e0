/*
 * Immutable request payload carrying one checklist photo as a string, keyed by checklist document
 * and log ids.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class ChecklistPhotoAccountingRequestDto(
    val checklistDocId: String,
    val checklistLogId: String,
    val imageName: String,
    val data: String
) : AccountingExchangeRequestDto
