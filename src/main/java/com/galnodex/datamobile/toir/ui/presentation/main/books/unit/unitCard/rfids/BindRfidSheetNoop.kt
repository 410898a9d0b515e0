package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

/**
 * Default no-op handler for the bind RFID bottom sheet.
 */
internal object BindRfidSheetNoop : () -> Unit {
    /**
     * No-op implementation.
     */
    override fun invoke() {
    }
}
