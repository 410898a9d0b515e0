/*
 * Turns a RepairDoc into one semicolon-separated line of eleven fields. If the constructor flag is
 * set, CsvMappersConst.MARKER_BOM comes before the first field.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.CsvMappersConst
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.extensions.toCsvField
import com.galnodex.datamobile.toir.extensions.toStringOrEmpty

/**
 * Маппер создания строки в формате CSV из [RepairDoc] (для сохранения в файл)
 * @property isUseEncodingBom Добавлять в начало строки метку порядка байтов (BOM)
 */
class RepairDocToCsvStringMapper(private val isUseEncodingBom: Boolean) : EntityToCsvStringMapper<RepairDoc>() {

    /**
     * Nullable userId, nodeId, location and checklistDocId become empty fields, and only comment
     * is escaped through toCsvField. startedAt and finishedAt go through toStringOrEmpty, and
     * every field, the last included, ends with ";".
     */
    override fun map(from: RepairDoc): String {
        return StringBuilder()
            .run {
                // run returns the same builder on both branches, so the append chain goes on
                // unchanged, and the marker lands in front of the id.
                if (isUseEncodingBom) this.append(CsvMappersConst.MARKER_BOM) else this
            }
            .append(from.id).append(";")
            .append(from.createdAt).append(";")
            .append(from.userId ?: "").append(";")
            .append(from.unitId).append(";")
            .append(from.nodeId ?: "").append(";")
            .append(from.comment?.toCsvField() ?: "").append(";")
            .append(from.repairTypeId).append(";")
            .append(from.location ?: "").append(";")
            .append(from.checklistDocId ?: "").append(";")
            .append(from.startedAt.toStringOrEmpty()).append(";")
            .append(from.finishedAt.toStringOrEmpty()).append(";")
            .toString()
    }
}
