package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter

/**
 * Implements the state of the selectUnit screen.
 * Holds the selected RFID filter as observable Compose state.
 */
class SelectUnitScreenStateImpl(
    override val unitGroupId: String?,
    override val isSelectMode: Boolean,
    override val isFilterVisible: Boolean,
) : SelectUnitScreenState() {

    /**
     * Starts at ALL_DATA and is backed by Compose state, so composables reading it recompose on
     * change. The private setter keeps every write behind updateRfidFilter.
     */
    override var selectedRfidFilter by mutableStateOf(UnitRfidFilter.ALL_DATA)
        private set

    override fun updateRfidFilter(value: UnitRfidFilter) {
        selectedRfidFilter = value
    }
}
