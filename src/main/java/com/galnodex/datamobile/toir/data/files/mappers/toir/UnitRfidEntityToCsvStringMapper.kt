/*
 * Serializes a UnitRfid as unitId and tag value, each followed by a semicolon, optionally preceded
 * by the BOM marker.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.CsvMappersConst
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid

class UnitRfidEntityToCsvStringMapper(
    private val isUseEncodingBom: Boolean
) : EntityToCsvStringMapper<UnitRfid>() {

    override fun map(from: UnitRfid): String {
        val builder = StringBuilder()

        if (isUseEncodingBom) builder.append(CsvMappersConst.MARKER_BOM)
        // A null value becomes an empty field: unit "U5" with no tag yields "U5;;".
        builder.append(from.unitId).append(";").append(from.value ?: "").append(";")

        return builder.toString()
    }
}
