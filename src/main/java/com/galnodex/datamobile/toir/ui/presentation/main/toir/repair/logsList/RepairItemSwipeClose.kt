/*
 * Closes a revealed swipe menu with animation, then reports the chosen item; the callback runs
 * only after animatedClose returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListItemMenuItem

internal suspend fun repairItemSwipeClose(
    swipeState: RevealSwipeState,
    onSwipeMenuItemClick: (RepairListItemMenuItem) -> Unit,
    menuItem: RepairListItemMenuItem
) {
    swipeState.animatedClose()
    onSwipeMenuItemClick(menuItem)
}
