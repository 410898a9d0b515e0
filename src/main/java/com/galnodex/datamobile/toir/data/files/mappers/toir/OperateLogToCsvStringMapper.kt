/*
 * Serializes an OperateLog into one semicolon-terminated record of ten fields, optionally prefixed
 * with the BOM marker, with a null userId, nodeId, comment, location or checklist log written as
 * an empty field.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.CsvMappersConst
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.extensions.toCsvField

class OperateLogToCsvStringMapper(
    private val isUseEncodingBom: Boolean
) : EntityToCsvStringMapper<OperateLog>() {

    override fun map(from: OperateLog): String {
        val builder = StringBuilder()
        if (isUseEncodingBom) builder.append(CsvMappersConst.MARKER_BOM)

        // Field order is id, createdAt, userId, unitId, nodeId, measureId, operateValue, comment,
        // location, checklist doc id; the comment passes through toCsvField.
        builder.append(from.id).append(";")
            .append(from.createdAt).append(";")
            .append(from.userId ?: "").append(";")
            .append(from.unitId).append(";")
            .append(from.nodeId ?: "").append(";")
            .append(from.measureId).append(";")
            .append(from.operateValue).append(";")
            .append(from.comment?.toCsvField() ?: "").append(";")
            .append(from.location ?: "").append(";")
            .append(from.checklistLog?.checklistDocId ?: "").append(";")

        // The result ends with a semicolon and no line break.
        return builder.toString()
    }

}
