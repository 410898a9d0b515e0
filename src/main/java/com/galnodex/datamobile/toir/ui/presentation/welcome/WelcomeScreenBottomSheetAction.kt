package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeScreenBottomSheetHandler

/**
 * Обработка события нижней шторки.
 *
 * @param [bottomSheetEventHandler] обработчик событий нижней шторки.
 * @param [event] событие.
 * @param [actionHandler] обработчик действий пользователя.
 */
internal suspend fun handleBottomSheetAction(
    bottomSheetEventHandler: WelcomeScreenBottomSheetHandler,
    event: WelcomeScreenEvent.BottomSheet,
    actionHandler: WelcomeActionHandler,
) {
    // Adds no logic of its own. The bottom-sheet handler gets the action handler so it can trigger
    // user actions.
    bottomSheetEventHandler.handle(event, actionHandler)
}
