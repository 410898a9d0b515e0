/*
 * A function object that, when called, launches a coroutine in the given scope to hide the shared
 * bottom sheet, so callers need not suspend.
 */
package com.galnodex.datamobile.toir.ui.base.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val contentBottomSheetState: ContentBottomSheetState
) : () -> Unit {

    override operator fun invoke() {
        coroutineScope.launch { contentBottomSheetState.hide() }
    }
}
