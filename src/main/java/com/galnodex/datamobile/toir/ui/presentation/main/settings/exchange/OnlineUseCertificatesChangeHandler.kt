package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

/**
 * Обработчик изменения флага использования сертификатов.
 *
 * @property screenState Состояние экрана настроек обмена данными.
 */
@JvmInline
internal value class OnlineUseCertificatesChangeHandler(
    private val screenState: SettingsExchangeScreenState,
) : (Boolean) -> Unit {
    /**
     * Writes the flag straight into screen state. The action handler is not involved.
     */
    override fun invoke(value: Boolean) {
        screenState.updateOnlineUseCertificates(value)
    }
}
