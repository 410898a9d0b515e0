/*
 * Carries a signed-in user's id, login, name and settings flag; each may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class SignInAccountingResponseDto(
    var id: String? = null,
    var login: String? = null,
    var name: String? = null,
    var isAllowSettings: Boolean? = null
) : AccountingExchangeResponseDto
