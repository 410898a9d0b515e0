/*
 * Turns a ChecklistLog into one semicolon-separated line for a file: step id, value, creation
 * time, user id and location, in that order.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.checklist

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.extensions.toCsvField

/** Маппер создания строки в формате CSV из [ChecklistLog] (для сохранения в файл) */
class ChecklistLogToCsvStringMapper : EntityToCsvStringMapper<ChecklistLog>() {

    override fun map(from: ChecklistLog): String {
        // A null value or location becomes an empty field, and only the value goes through
        // toCsvField. Every field, including the last, is followed by ";", so the line ends with a
        // separator.
        return StringBuilder()
            .append(from.checklistStepId).append(";")
            .append(from.value?.toCsvField() ?: "").append(";")
            .append(from.createdAt).append(";")
            .append(from.userId).append(";")
            .append(from.location ?: "").append(";")
            .toString()

    }
}
