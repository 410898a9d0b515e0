/*
 * Holds the deviceName and the nested accounting object of a login response; both default to null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class LoginDataAccountingResponseDto(
    var deviceName: String? = null,
    var accounting: LoginDataAccountingAccountingResponseDto? = null
) : AccountingExchangeResponseDto
