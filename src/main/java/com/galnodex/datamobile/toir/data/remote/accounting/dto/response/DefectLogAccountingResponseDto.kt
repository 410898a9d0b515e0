/*
 * Holds one defect log record as received, nesting its type, unit, node and location as separate
 * response objects.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

/**
 * Every field defaults to null, so absent values stay null.
 */
data class DefectLogAccountingResponseDto(
    var id: String? = null,
    var type: DefectTypeAccountingResponseDto? = null,
    var unit: UnitAccountingResponseDto? = null,
    var node: NodeAccountingResponseDto? = null,
    var description: String? = null,
    var comment: String? = null,
    var userId: String? = null,
    var location: LocationAccountingResponseDto? = null,
    var isDeleted: Boolean? = null
) : AccountingExchangeResponseDto
