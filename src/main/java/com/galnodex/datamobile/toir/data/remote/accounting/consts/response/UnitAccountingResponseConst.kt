/*
 * Holds unit response keys for id, name, group and class ids, barcodes and attributes.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UnitAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
    const val GROUP_ID = "group_id"
    const val CLASS_ID = "class_id"
    const val BARCODES = "barcodes"
    const val ATTRIBUTES = "attributes"
}
