/*
 * Holds app-wide constants: GS1 barcode prefixes and FNC1 marker, quantity decimal limit, JPEG
 * quality, generated-ID prefix, paging sizes and keys for camera-scanner results.
 */
package com.galnodex.datamobile.toir.core.consts

object AppConst {
    const val GS1_128_SYMBOL = "]C1"
    const val GS1_DATA_MATRIX_SYMBOL = "]d2"
    const val RU_STORE_FLAVOR_NAME = "ruStoreMarket"
    const val MAX_DECIMAL_SYMBOLS_IN_QTY = 3
    const val JPG_IMAGE_QUALITY = 60
    const val GENERATE_ID_PREFIX = "DMID-"
    const val GS1_FNC1_SYMBOL = "<FNC1>"
    const val PREFETCH_DISTANCE = 150
    const val PAGE_SIZE = 150

    const val SCANNER_CAMERA_RESULT_BARCODE_KEY = "barcode"
    const val SCANNER_CAMERA_RESULT_BARCODE_TYPE_KEY = "barcode_type"
}
