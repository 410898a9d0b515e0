package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.core.functional.Failure

sealed class SettingsExchangeScreenEvent {
    /**
     * Запросы на показ нижних листов экрана настроек обмена.
     */
    sealed class BottomSheet {
        data object ShowConfirmNavigateBack : BottomSheet()
        data object ShowConfirmYandexDiskAuth : BottomSheet()
        data object ShowInputOnlineEndpoint : BottomSheet()
        data object ShowInputOnlineUsername : BottomSheet()
        data object ShowInputOnlinePassword : BottomSheet()
        data object ShowInputOnlineWriteTimeoutSeconds : BottomSheet()
        data object ShowInputOnlineReadTimeoutSeconds : BottomSheet()
        data object ShowInputOnlineCertificatePassword : BottomSheet()
        data object ShowSelectOnlineCertificateProtocol : BottomSheet()
        data object ShowSelectOnlineWebProtocolScheme : BottomSheet()
        data object ShowInputFtpAddress : BottomSheet()
        data object ShowInputFtpLogin : BottomSheet()
        data object ShowInputFtpPassword : BottomSheet()
        data object ShowInputFtpPort : BottomSheet()
        data object ShowInputYandexDiskToken : BottomSheet()
        data object ShowSelectExchangeType : BottomSheet()
        data object ShowSelectLoadEncoding : BottomSheet()
        data object ShowSelectUnloadEncoding : BottomSheet()
        data class ShowSettingsHint(val title: String, val hint: String) : BottomSheet()
    }

    /**
     * Уведомления экрана настроек обмена.
     */
    sealed class Notification {
        data object YandexDiskTokenReceived : Notification()

        sealed class YandexDiskAuth : Notification() {
            data class Failed(val failure: Failure) : YandexDiskAuth()
        }

        data class Fail(val failure: Failure) : Notification()

        sealed class CheckConnection : Notification() {
            data object InProcess : CheckConnection()
            data object Success : CheckConnection()
            data class Failed(val failure: Failure) : CheckConnection()
        }
    }
}
