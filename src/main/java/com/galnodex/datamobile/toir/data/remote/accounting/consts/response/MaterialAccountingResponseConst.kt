/*
 * Holds material response keys for id, name and the barcodes entry.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object MaterialAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
    const val BARCODES = "barcodes"
}
