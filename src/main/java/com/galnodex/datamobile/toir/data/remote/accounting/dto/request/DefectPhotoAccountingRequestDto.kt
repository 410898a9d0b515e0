/*
 * Immutable request payload carrying one defect photo's name and string data, keyed by defectId.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class DefectPhotoAccountingRequestDto(
    val defectId: String,
    val imageName: String,
    val data: String
) : AccountingExchangeRequestDto
