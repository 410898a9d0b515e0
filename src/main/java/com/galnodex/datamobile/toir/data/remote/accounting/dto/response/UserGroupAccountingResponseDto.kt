/*
 * Holds a nullable id and name, both null unless set.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class UserGroupAccountingResponseDto(
    var id: String? = null,
    var name: String? = null,
) : AccountingExchangeResponseDto
