/*
 * Appends one checklist document's CSV rows to a list owned by the caller: a head row with the
 * document id and checklist id, then one mapped row per log, in input order. Existing entries are
 * kept.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.data.files.mappers.toir.checklist.ChecklistLogToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog

/**
 * Собирает строки репорта по чек-листу в csv.
 */
internal class ChecklistDocCsvStringCollector(
    private val csvStrings: MutableList<String>,
    private val isUseEncodingBom: Boolean,
    private val doc: ChecklistDoc,
    private val logToCsvMapper: ChecklistLogToCsvStringMapper
) : (List<ChecklistLog>) -> Unit {
    override operator fun invoke(input: List<ChecklistLog>) {
        // Only the head row carries the BOM prefix; log rows never do.
        val localPrefix = if (isUseEncodingBom) "\uFEFF" else ""
        // Добавляем заголовок.
        val headRow: String = localPrefix + "${doc.id};${doc.checklistId};"
        csvStrings.add(headRow)
        // Добавляем логи в остальных строках.
        input.forEach {
            // Empty input still leaves the head row.
            csvStrings.add(logToCsvMapper.map(it))
        }
    }
}
