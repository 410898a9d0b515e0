/*
 * Forwards a sign-in bottom sheet event, unchanged, to the bottom sheet handler together with the
 * action handler, adding no logic of its own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInScreenBottomSheetHandler

/**
 * Обработчик событий BottomSheet на экране "Вход".
 */
internal suspend fun signInBottomSheetAction(
    bottomSheetEventHandler: SignInScreenBottomSheetHandler,
    sheet: SignInScreenEvent.BottomSheet,
    actionHandler: SignInActionHandler,
) {
    // The action handler is passed along rather than called here.
    bottomSheetEventHandler.handle(
        event = sheet,
        actionHandler = actionHandler,
    )
}
