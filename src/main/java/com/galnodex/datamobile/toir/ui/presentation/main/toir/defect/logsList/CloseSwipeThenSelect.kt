/*
 * Launches a coroutine that waits for the swipe row's animated close to finish and only then
 * passes the chosen menu item to the click callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListItemMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.closeSwipeThenSelect(
    swipeState: RevealSwipeState,
    onSwipeMenuItemClick: (DefectListItemMenuItem) -> Unit,
    menuItem: DefectListItemMenuItem
) {
    launch {
        swipeState.animatedClose()
        onSwipeMenuItemClick(menuItem)
    }
}
