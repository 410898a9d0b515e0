/*
 * Lists the modes for opening the barcode form. getByValue maps 0 and 1 to entries and any other
 * value to null.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class TypeOpenBarcodeForm(val value: Int) {

    ADD_NEW_BC(0),
    UPDATE_BC(1);

    companion object {
        fun getByValue(value: Int): TypeOpenBarcodeForm? {
            return TypeOpenBarcodeForm.entries.find { it.value == value }
        }
    }
}
