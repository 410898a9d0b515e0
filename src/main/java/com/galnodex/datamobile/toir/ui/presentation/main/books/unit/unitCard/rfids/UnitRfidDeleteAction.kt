package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.datamobile.toir.data.models.toir.UnitRfid

/**
 * Deletes an RFID from the unit.
 */
internal class UnitRfidDeleteAction(
    private val viewModel: UnitRfidsViewModel,
) : (UnitRfid) -> Unit {
    /**
     * Triggers the view model delete action.
     *
     * @param rfid RFID to remove.
     */
    override fun invoke(rfid: UnitRfid) {
        // As a (UnitRfid) -> Unit, an instance can serve directly as the onDeleteClicked callback.
        viewModel.deleteRfid(rfid)
    }
}
