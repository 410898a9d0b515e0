package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

/**
 * Обработчик изменения флага игнорирования удаленных SSL сертификатов.
 *
 * @property screenState Состояние экрана настроек обмена данными.
 */
@JvmInline
internal value class OnlineIgnoreRemoteSslCertificatesChangeHandler(
    private val screenState: SettingsExchangeScreenState,
) : (Boolean) -> Unit {
    /**
     * Writes the flag straight into screen state. Unlike the click handlers, this does not go
     * through the action handler.
     */
    override fun invoke(value: Boolean) {
        screenState.updateOnlineIsIgnoreRemoteSslCertificates(value)
    }
}
