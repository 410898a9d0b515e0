/*
 * Backs the RFID filter with Compose state, so composables that read selectedRfidFilter recompose
 * when updateSelectedRfidFilter changes it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.runtime.mutableStateOf

import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

class SelectNodeScreenStateImpl(override val canSkip: Boolean) : SelectNodeScreenState() {
    /**
     * Starts at ALL_DATA until the screen picks another filter, while canSkip stays fixed from
     * construction.
     */
    private val selectedRfidFilterState = mutableStateOf(NodeRfidFilter.ALL_DATA)
    override val selectedRfidFilter: NodeRfidFilter
        get() = selectedRfidFilterState.value
    private fun setSelectedRfidFilter(filter: NodeRfidFilter) {
        selectedRfidFilterState.value = filter
    }
    override fun updateSelectedRfidFilter(filter: NodeRfidFilter) {
        setSelectedRfidFilter(filter)
    }
}
