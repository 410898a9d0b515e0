/*
 * Lists the setting kinds, each with a numeric id.
 */
package com.galnodex.component.device.terminal.barcode.settings

enum class BarcodeScannerPropertyType(val id: Int) {
    STRING(0),
    INT(1),
    BOOLEAN(2),
    FLOAT(3),
    STRING_LIST(4),
    CATEGORY(5),
    ;

    companion object {
        /**
         * Searches entries one by one, so an unknown id such as 9 gives null.
         */
        fun getById(id: Int) = entries.find { it.id == id }
    }
}
