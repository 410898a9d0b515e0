/*
 * Carries the armVersion string nested inside login data; null when absent.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class LoginDataAccountingAccountingResponseDto(
    var armVersion: String? = null
) : AccountingExchangeResponseDto
