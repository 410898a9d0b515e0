/*
 * Wraps the suspending hide-and-navigate step in a plain no-argument callback by launching it in
 * the supplied coroutine scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenChooseNodeAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val navigator: Navigator,
) : () -> Unit {

    override fun invoke() {
        // Launch returns at once, so the sheet hides and navigation happens later; if the scope is
        // already cancelled, neither happens.
        coroutineScope.launch {
            HideSheetAndOpenChooseNode(
                bottomSheetState = bottomSheetState,
                navigator = navigator
            ).invoke()
        }
    }
}
