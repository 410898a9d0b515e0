/*
 * Returns null for every element filter argument, null included; being an object, it holds no
 * state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

private object SelectToirElementFilterNullKey : (ToirElementFilter?) -> Nothing? {
	override operator fun invoke(item: ToirElementFilter?) = null
}
