/*
 * Lists barcode symbologies, each paired with a fixed integer code, UNKNOWN being 0.
 */
package com.galnodex.component.device.terminal.barcode

enum class BarcodeType(val value: Int) {
    UNKNOWN(0),
    CODE128(1),
    EAN(2),
    DATA_MATRIX(3),
    PDF417(4),
    GS1(5),
    GS1_DATA_MATRIX(6),
    QR_CODE(7),
    EAN13(8);
}
