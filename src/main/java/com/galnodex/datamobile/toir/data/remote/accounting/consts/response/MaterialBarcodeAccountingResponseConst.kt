/*
 * Holds the single value key string for a material barcode entry.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object MaterialBarcodeAccountingResponseConst {
    const val VALUE = "value"
}
