package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListItemMenuItem

/**
 * Метод выполнения выбранного пункта меню смахивания
 *
 * @param swipeState Состояние смахивания
 * @param onSwipeMenuItemClick Действие при выборе пункта меню смахивания
 * @param menuItem Пункт вызываемого меню
 */
internal suspend fun selectSwipeMenuItem(
    swipeState: RevealSwipeState,
    onSwipeMenuItemClick: (OperateListItemMenuItem) -> Unit,
    menuItem: OperateListItemMenuItem
) {
    // This suspends until the close animation ends, so the menu action runs only after the row has
    // settled.
    swipeState.animatedClose()
    onSwipeMenuItemClick.invoke(menuItem)
}
