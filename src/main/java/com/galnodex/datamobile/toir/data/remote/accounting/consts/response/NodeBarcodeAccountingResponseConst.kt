/*
 * Holds the single value key string for a node barcode entry.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object NodeBarcodeAccountingResponseConst {
    const val VALUE = "value"
}
