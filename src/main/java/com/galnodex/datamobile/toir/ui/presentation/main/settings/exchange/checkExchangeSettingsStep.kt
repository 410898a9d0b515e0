package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

internal suspend fun SettingsExchangeViewModelImpl.checkExchangeSettingsStep(
    exchangeSettings: ExchangeSettingsEntity,
) {
    // Only the settings block matching the selected type is checked. If that block is null, or the
    // type has no branch, nothing is checked and no event is sent.
    when (exchangeSettings.exchangeType) {
        ExchangeType.ONLINE -> exchangeSettings.onlineSettings?.also {
            checkOnlineConnection(it)
        }

        ExchangeType.FTP -> exchangeSettings.ftpSettings?.also {
            checkFtpConnection(it)
        }

        ExchangeType.YANDEX_DISK -> {
            exchangeSettings.yandexDiskSettings?.also {
                // Without a token the user has to authorize in Yandex Disk first
                if (it.token.isNullOrEmpty()) {
                    sendEvent(SettingsExchangeViewModel.Event.RequireYandexDiskAuthorization)
                } else {
                    checkYandexDiskConnection(it)
                }
            }
        }

        else -> {}
    }
}
