/*
 * Entry in a checklist's steps list: step id plus its position.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class ChecklistToStepAccountingResponseDto(
    var checklistStepId: String? = null,
    var position: Int? = null,
) : AccountingExchangeResponseDto
