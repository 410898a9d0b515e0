/*
 * Click handler that writes one fixed element filter into the shared selection state each time it
 * runs; a null filter clears the selection.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.MutableState
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

private class SelectToirElementFilterOnClick(
	private val selectedItem: MutableState<ToirElementFilter?>,
	private val filter: ToirElementFilter?,
) : () -> Unit {
	override fun invoke() {
		selectedItem.value = filter
	}
}
