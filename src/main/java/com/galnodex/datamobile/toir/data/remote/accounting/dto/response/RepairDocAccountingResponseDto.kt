/*
 * Models a repair document with its number, date and required finish time as Long values, user
 * group ids, nested repair tasks, a location and a deletion flag.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class RepairDocAccountingResponseDto(
    var id: String? = null,
    var number: String? = null,
    var date: Long? = null,
    var requiredFinishAt: Long? = null,
    var userGroupIds: List<String>? = null,
    var tasks: List<RepairTaskAccountingResponseDto>? = null,
    var location: LocationAccountingResponseDto? = null,
    var isDeleted: Boolean? = null,
) : AccountingExchangeResponseDto
