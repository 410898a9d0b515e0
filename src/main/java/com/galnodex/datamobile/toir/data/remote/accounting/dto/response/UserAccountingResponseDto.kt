/*
 * Carries one user's fields; only isAdmin is non-null, defaulting to false when not set.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UserAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
    var barcode: String? = null,
    var password: String? = null,
    var isAdmin: Boolean = false,
    var groupIds: List<String>? = null,
) : AccountingExchangeResponseDto
