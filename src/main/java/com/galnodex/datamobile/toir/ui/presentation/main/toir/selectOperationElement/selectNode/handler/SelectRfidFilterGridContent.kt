/*
 * Fills a lazy grid with one checkable chip per RFID filter value, in enum declaration order.
 * Tapping a chip writes its filter into the shared selected-item state. Each chip's checked style
 * is computed by comparing its filter with that state, so only the chip equal to the current value
 * appears checked.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

private class SelectRfidFilterGridContent(
	private val selectedItem: MutableState<NodeRfidFilter>,
	private val resourcesProvider: ResourcesProvider,
) : (LazyGridScope) -> Unit {

	/**
	 * Entries are converted to an array to use the array overload of items; labels come from each
	 * filter's stringValue with the given resources provider.
	 */
	override operator fun invoke(lazyGridScope: LazyGridScope) =
		lazyGridScope.items(NodeRfidFilter.entries.toTypedArray()) { filter ->
			// Click handler is kept across recompositions for the same filter
			val onClick = remember(filter) { { selectedItem.value = filter } }
			AppChip(
				modifier = Modifier.padding(4.dp),
				text = filter.stringValue(resourcesProvider),
				isClickable = true,
				onClick = onClick,
				style = AppTheme.style.chip.checkable(
					selectedItem.value == filter
				)
			)
		}
}
