/*
 * Holds one scanned barcode's text with its type, CODE128 unless given, and an optional raw type
 * name.
 */
package com.galnodex.component.device.terminal.barcode

data class BarcodeData(
    val value: String,
    val barcodeType: BarcodeType = BarcodeType.CODE128,
    val rawBarcodeType: String? = null,
) {

    constructor(rawValue: String) : this(rawValue, BarcodeType.CODE128, null)
}
