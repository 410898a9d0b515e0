/*
 * Immutable request payload carrying one operate photo's name and string data, keyed by operateId.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class OperatePhotoAccountingRequestDto(
    val operateId: String,
    val imageName: String,
    val data: String
) : AccountingExchangeRequestDto
