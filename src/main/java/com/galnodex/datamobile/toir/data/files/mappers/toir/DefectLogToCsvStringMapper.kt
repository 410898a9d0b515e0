/*
 * Serializes a DefectLog into one semicolon-terminated record of ten fields, optionally prefixed
 * with the BOM marker; a null userId, nodeId, comment, location or checklist log becomes an empty
 * string, so column positions stay fixed.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.CsvMappersConst
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.extensions.toCsvField

class DefectLogToCsvStringMapper(
    private val isUseEncodingBom: Boolean
) : EntityToCsvStringMapper<DefectLog>() {

    override fun map(from: DefectLog): String {
        val builder = StringBuilder()

        // Checked on each call, so every record gets the marker when the flag is set.
        if (isUseEncodingBom) builder.append(CsvMappersConst.MARKER_BOM)
        builder.append(from.id).append(";")
            .append(from.createdAt).append(";")
            .append(from.userId ?: "").append(";")
            .append(from.typeId).append(";")
            .append(from.unitId).append(";")
            .append(from.nodeId ?: "").append(";")
            .append(from.description?.toCsvField()).append(";")
            .append(from.comment?.toCsvField() ?: "").append(";")
            .append(from.location ?: "").append(";")
            .append(from.checklistLog?.checklistDocId ?: "").append(";")

        // No line terminator is appended here; the record ends with a trailing semicolon.
        return builder.toString()
    }

}
