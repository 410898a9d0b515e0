/*
 * Request payload naming one image and its creation time; unlike the other request types, both
 * fields are var and can be reassigned after construction.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class ImageAccountingRequestDto(
    var name: String,
    var createdAt: Long
) : AccountingExchangeRequestDto
