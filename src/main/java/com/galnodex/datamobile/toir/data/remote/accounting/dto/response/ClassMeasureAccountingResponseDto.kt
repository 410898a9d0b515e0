/*
 * Pairs a class id with a measure id, both nullable.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

data class ClassMeasureAccountingResponseDto(
    var classId: String? = null,
    var measureId: String? = null,
) : AccountingExchangeResponseDto
