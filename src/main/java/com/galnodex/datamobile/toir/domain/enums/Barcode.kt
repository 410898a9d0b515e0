/*
 * Wraps a raw barcode string in a sealed type whose subclass fixes its BarcodeType.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.device.terminal.barcode.BarcodeType

/**
 * rawBarcode is open so each data class overrides it, which puts it into equals, hashCode and
 * copy.
 */
sealed class Barcode(
    open val rawBarcode: String,
    val barcodeType: BarcodeType
) {

    data class Gs128(
        override val rawBarcode: String
    ) : Barcode(
        rawBarcode = rawBarcode,
        barcodeType = BarcodeType.CODE128
    )

    data class DataMatrix(
        override val rawBarcode: String
    ) : Barcode(
        rawBarcode = rawBarcode,
        barcodeType = BarcodeType.DATA_MATRIX
    )

    data class Unknown(
        override val rawBarcode: String
    ) : Barcode(
        rawBarcode = rawBarcode,
        barcodeType = BarcodeType.UNKNOWN
    )
}
