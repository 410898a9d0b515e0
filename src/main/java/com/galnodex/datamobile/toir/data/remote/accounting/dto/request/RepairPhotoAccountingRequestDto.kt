/*
 * Holds one repair image, identified by repairId and imageName, with its content as a String.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class RepairPhotoAccountingRequestDto(
    val repairId: String,
    val imageName: String,
    val data: String
) : AccountingExchangeRequestDto
