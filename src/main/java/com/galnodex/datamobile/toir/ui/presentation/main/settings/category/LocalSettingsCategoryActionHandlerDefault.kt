package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryActionHandler

/**
 * Значение по умолчанию для обработчика действий экранов раздела настроек:
 * бросает исключение, если обработчик не был предоставлен.
 */
internal object LocalSettingsCategoryActionHandlerDefault :
    () -> SettingsCategoryActionHandler {
    /**
     * Any use without a provided handler throws IllegalStateException; there is no fallback
     * handler.
     */
    override fun invoke(): SettingsCategoryActionHandler {
        error("No SettingsCategoryActionHandler provided")
    }
}
