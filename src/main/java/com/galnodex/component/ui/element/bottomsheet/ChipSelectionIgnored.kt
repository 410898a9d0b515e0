/*
 * Result callback with an empty body, so every chip selection is discarded.
 */
package com.galnodex.component.ui.element.bottomsheet

internal object ChipSelectionIgnored : Function1<ListBottomSheetResult<String>, Unit> {
    override fun invoke(result: ListBottomSheetResult<String>) {
    }
}
