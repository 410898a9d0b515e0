package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryScreenBottomSheetHandler

/**
 * Функция для обработки UI events с передачей в обработчик bottomSheet
 */
internal suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: SettingsCategoryScreenBottomSheetHandler,
    event: SettingsCategoryScreenEvent.BottomSheet,
    actionHandler: SettingsCategoryActionHandler,
) = bottomSheetEventHandler.handle(event, actionHandler)
