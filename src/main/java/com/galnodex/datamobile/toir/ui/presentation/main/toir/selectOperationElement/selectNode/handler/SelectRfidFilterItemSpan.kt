/*
 * Turns a per-filter span function into the index-based span callback a lazy grid calls, using the
 * filter found at that array index.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

private class SelectRfidFilterItemSpan(
	private val span: LazyGridItemSpanScope.(NodeRfidFilter) -> GridItemSpan,
	private val items: Array<NodeRfidFilter>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
	/**
	 * Runs span with scope as its receiver, so it can read grid values such as maxLineSpan.
	 */
	override operator fun invoke(scope: LazyGridItemSpanScope, index: Int) = scope.span(items[index])
}
