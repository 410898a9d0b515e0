package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

private suspend fun SettingsExchangeViewModelImpl.saveExchangeSettings(
    exchangeSettings: ExchangeSettingsEntity,
) {
    val onlineSettings = exchangeSettings.onlineSettings
    val ftpSettings = exchangeSettings.ftpSettings
    settingsManager.exchange().also {
        it.saveExchangeType(exchangeSettings.exchangeType)
        it.saveLoadEncoding(exchangeSettings.loadDataEncoding)
        it.saveUnloadEncoding(exchangeSettings.unloadDataEncoding)
        it.saveLoadEncodingWithBom(exchangeSettings.isLoadDataUseEncodingBom)
        it.saveUnloadEncodingWithBom(exchangeSettings.isUnloadDataUseEncodingBom)
        // A null disk settings object or token skips the save and does not clear the stored token.
        exchangeSettings.yandexDiskSettings?.token?.let { token -> it.saveYandexDiskToken(token) }

        onlineSettings?.let { settings ->
            it.saveOnlineEndpoint(settings.endpoint)
            it.saveOnlineUsername(settings.username)
            it.saveOnlinePassword(settings.password)
            it.saveOnlineWriteTimeoutSeconds(settings.writeTimeoutSeconds)
            it.saveOnlineReadTimeoutSeconds(settings.readTimeoutSeconds)
            it.saveOnlineUseCertificates(settings.useCertificates)
            it.saveOnlineIsIgnoreRemoteSslCertificates(settings.useCertificates)
            // A null certificate password is not saved.
            settings.certificatePassword?.let { password -> it.saveOnlineCertificatePassword(password) }
            it.saveOnlineCertificateProtocol(settings.certificateProtocol)
            it.saveOnlineWebProtocolScheme(settings.webProtocolScheme)
        }
        ftpSettings?.let { settings ->
            settings.address?.let { address -> it.saveFtpAddress(address) }
            settings.port?.let { port -> it.saveFtpPort(port.toInt()) }
            settings.login?.let { login -> it.saveFtpLogin(login) }
            settings.password?.let { password -> it.saveFtpPassword(password) }
            settings.useFtps?.let { useFtps -> it.saveFtpUseFtps(useFtps) }
            settings.useImplicitFtps?.let { useImplicitFtps -> it.saveFtpUseImplicitFtps(useImplicitFtps) }
        }
    }

    // Online exchange is set up only when the license allows it, the stored exchange type is
    // ONLINE and the endpoint is non-blank. The type is read back after the saves above.
    if (licenseProvider.isAllowOnline()
        && settingsManager.getExchange().exchangeType == ExchangeType.ONLINE
        && !onlineSettings?.endpoint.isNullOrBlank()
    ) {
        onlineSettings?.let { setupOnlineExchange(it) }
    }
}
