/*
 * Serializes a NodeRfid as nodeId and tag value, each followed by a semicolon, optionally prefixed
 * with the BOM marker.
 */
package com.galnodex.datamobile.toir.data.files.mappers.toir

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.CsvMappersConst
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid

class NodeRfidEntityToCsvStringMapper(
    private val isUseEncodingBom: Boolean
) : EntityToCsvStringMapper<NodeRfid>() {

    override fun map(from: NodeRfid): String {
        val builder = StringBuilder()

        if (isUseEncodingBom) builder.append(CsvMappersConst.MARKER_BOM)
        // A null value leaves an empty field, so node "N1" without a tag gives "N1;;".
        builder.append(from.nodeId).append(";").append(from.value ?: "").append(";")

        return builder.toString()
    }
}
