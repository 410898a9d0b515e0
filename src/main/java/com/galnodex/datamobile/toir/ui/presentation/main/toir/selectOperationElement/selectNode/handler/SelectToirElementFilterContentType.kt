/*
 * Turns a per-filter content-type function into an index-based one; the element filter at that
 * index may be null and is passed as is.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

private class SelectToirElementFilterContentType(
	private val contentType: (ToirElementFilter?) -> Any?,
	private val items: Array<ToirElementFilter?>,
) : (Int) -> Any? {
	override operator fun invoke(index: Int) = contentType(items[index])
}
