package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Значение по умолчанию для [LocalSettingsExchangeActionHandler].
 *
 * Используется для выброса исключения, если обработчик действий не был предоставлен через
 * [CompositionLocalProvider].
 */
internal data object LocalSettingsExchangeActionHandlerDefault : () -> SettingsExchangeActionHandler {
    /**
     * Throws IllegalStateException on every call, so a screen used without a provider fails at the
     * first read.
     */
    override fun invoke(): SettingsExchangeActionHandler =
        error("No SettingsExchangeActionHandler provided")
}
