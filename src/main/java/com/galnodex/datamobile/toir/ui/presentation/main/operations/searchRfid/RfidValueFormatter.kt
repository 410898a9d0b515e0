/*
 * Shows each RFID value in the list unchanged; the index is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

object RfidValueFormatter : (Int, String) -> String {
    override fun invoke(index: Int, rfidValue: String): String {
        return rfidValue
    }
}
