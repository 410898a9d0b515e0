/*
 * Checklist document from accounting: number and date, the checklist it refers to by id, and
 * nested unit and node records.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class ChecklistDocAccountingResponseDto(
    var id: String? = null,
    var number: String? = null,
    var date: Long? = null,

    var checklistId: String? = null,
    var unit: UnitAccountingResponseDto? = null,
    var node: NodeAccountingResponseDto? = null,

    var isDeleted: Boolean? = null
) : AccountingExchangeResponseDto
