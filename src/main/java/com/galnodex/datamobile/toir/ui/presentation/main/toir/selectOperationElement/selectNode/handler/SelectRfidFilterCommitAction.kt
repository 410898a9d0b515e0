/*
 * Adapts a commit callback into a no-argument function for confirming the chosen RFID filter.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.MutableState
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

private class SelectRfidFilterCommitAction(
	private val onCommit: (NodeRfidFilter) -> Unit,
	private val selectedItem: MutableState<NodeRfidFilter>,
) : () -> Unit {
	/**
	 * Reads the state when invoked, not when built, so the latest chip selection is committed.
	 */
	override fun invoke() = onCommit(selectedItem.value)
}
