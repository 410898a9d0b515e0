/*
 * Carries sign-in credentials for the accounting exchange, where login is required and password
 * may be null.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

data class SignInAccountingRequestDto(
    val login: String,
    val password: String?
) : AccountingExchangeRequestDto
