/*
 * String names matching the key, value and type fields of a barcode scanner setting.
 */
package com.galnodex.datamobile.toir.data.prefs.const_

object BarcodeScannerSettingsConst {
    const val ITEM_KEY = "key"
    const val ITEM_VALUE = "value"
    const val ITEM_TYPE = "type"
}
