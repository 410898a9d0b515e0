/*
 * Declares what the node selection state exposes: whether this step may be skipped, and the
 * current RFID filter, which changes only through updateSelectedRfidFilter.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class SelectNodeScreenState : BaseScreenState() {
    abstract val canSkip: Boolean
    abstract val selectedRfidFilter: NodeRfidFilter
    abstract fun updateSelectedRfidFilter(filter: NodeRfidFilter)
}
