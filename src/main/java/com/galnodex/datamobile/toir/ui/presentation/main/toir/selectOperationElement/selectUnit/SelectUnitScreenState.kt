/*
 * Declares the contract for the unit-selection screen state and a composable that builds the
 * implementation once per composition position.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Defines the state of the selectUnit screen.
 */
abstract class SelectUnitScreenState : BaseScreenState() {
    abstract val unitGroupId: String?
    abstract val isSelectMode: Boolean
    abstract val isFilterVisible: Boolean
    abstract val selectedRfidFilter: UnitRfidFilter
    abstract fun updateRfidFilter(value: UnitRfidFilter)
}

@Composable
fun rememberSelectUnitScreenState(
    unitGroupId: String?,
    isSelectMode: Boolean,
    isFilterVisible: Boolean
): SelectUnitScreenState = remember {
    // remember has no keys here, so the arguments are read only on first composition. Later
    // changes to them do not reach the state.
    SelectUnitScreenStateImpl(
        unitGroupId = unitGroupId,
        isSelectMode = isSelectMode,
        isFilterVisible = isFilterVisible
    )
}
