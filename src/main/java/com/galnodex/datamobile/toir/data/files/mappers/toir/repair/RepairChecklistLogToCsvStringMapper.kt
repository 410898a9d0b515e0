/*
 * Turns a ChecklistLog into a semicolon-separated line for a repair document. It holds the same
 * fields as the checklist-only log line, with checklistId put first.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.extensions.toCsvField

/** Маппер создания строки в формате CSV из [ChecklistLog] для док. Ремонта (для сохранения в файл) */
class RepairChecklistLogToCsvStringMapper : EntityToCsvStringMapper<ChecklistLog>() {

    override fun map(from: ChecklistLog): String {
        // With value and location null, the result looks like
        // "checklistId;stepId;;createdAt;userId;;". Each of the six fields ends with ";".
        return StringBuilder()
            .append(from.checklistId).append(";")
            .append(from.checklistStepId).append(";")
            .append(from.value?.toCsvField() ?: "").append(";")
            .append(from.createdAt).append(";")
            .append(from.userId).append(";")
            .append(from.location ?: "").append(";")
            .toString()

    }
}
