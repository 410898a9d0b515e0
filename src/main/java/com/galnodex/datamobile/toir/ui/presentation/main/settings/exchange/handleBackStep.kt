package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity

internal suspend fun SettingsExchangeViewModelImpl.handleBackStep(
    exchangeSettings: ExchangeSettingsEntity
) {
    // Any difference from oldExchangeSettings shows the exit bottom sheet instead of closing the
    // screen directly.
    if (exchangeSettings == oldExchangeSettings) {
        sendEvent(SettingsExchangeViewModel.Event.Exit.CloseScreen)
    } else {
        sendEvent(SettingsExchangeViewModel.Event.Exit.ShowExitBottomSheet)
    }
}
