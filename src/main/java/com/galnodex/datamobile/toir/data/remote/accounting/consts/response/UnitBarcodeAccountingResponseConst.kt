/*
 * Holds the single value key string for a unit barcode entry.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UnitBarcodeAccountingResponseConst {
    const val VALUE = "value"
}
