/*
 * Turns a per-filter key function into the index-based form by looking up the filter at that array
 * index.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

private class SelectRfidFilterItemKey(
	private val key: (NodeRfidFilter) -> Any,
	private val items: Array<NodeRfidFilter>,
) : (Int) -> Any {
	override operator fun invoke(index: Int) = key(items[index])
}
