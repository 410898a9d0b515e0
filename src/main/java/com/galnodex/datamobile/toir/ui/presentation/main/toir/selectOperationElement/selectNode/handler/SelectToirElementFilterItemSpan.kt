/*
 * Turns a per-filter span function into the index-based span callback a lazy grid calls; the
 * element filter looked up at that index may be null.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

private class SelectToirElementFilterItemSpan(
	private val span: LazyGridItemSpanScope.(ToirElementFilter?) -> GridItemSpan,
	private val items: Array<ToirElementFilter?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
	/**
	 * Runs span with scope as its receiver, so it can read grid values such as maxLineSpan.
	 */
	override operator fun invoke(scope: LazyGridItemSpanScope, index: Int) = scope.span(items[index])
}
