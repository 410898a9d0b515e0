/*
 * Turns a per-filter key function into an index-based one; a null entry at that index is passed
 * straight to key.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

private class SelectToirElementFilterItemKey(
	private val key: (ToirElementFilter?) -> Any,
	private val items: Array<ToirElementFilter?>,
) : (Int) -> Any {
	override operator fun invoke(index: Int) = key(items[index])
}
