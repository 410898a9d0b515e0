/*
 * Wraps a login result: a success flag plus nested login data, both nullable.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class LoginAccountingResponseDto(
    var isSuccess: Boolean? = null,
    var data: LoginDataAccountingResponseDto? = null
) : AccountingExchangeResponseDto
