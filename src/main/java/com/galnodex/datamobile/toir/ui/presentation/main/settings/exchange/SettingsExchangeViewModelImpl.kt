package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.net.Uri
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeMethod
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.FtpExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.OnlineExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.YandexDiskExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.CheckFtpConnectionUseCase
import com.galnodex.datamobile.toir.domain.usecases.CheckYandexDiskConnectionUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetYandexDiskTokenFromUriUseCase
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.CheckConnection
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.HandleBack
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.Loaded
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.Save
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.YandexDiskAuth

/**
 * Exchange settings screen logic: loads, checks, saves settings and reports every outcome to the
 * UI as an event.
 */
class SettingsExchangeViewModelImpl(
    private val checkFtpConnectionUseCase: CheckFtpConnectionUseCase,
    private val checkYandexDiskConnectionUseCase: CheckYandexDiskConnectionUseCase,
    private val getYandexDiskTokenFromUriUseCase: GetYandexDiskTokenFromUriUseCase,
    private val onlineConnectionChecker: OnlineConnectionChecker,
    private val fileStorage: FileStorage,
    private val settingsManager: SettingsManager,
    private val accountingExchangeProvider: AccountingExchangeProvider,
    private val licenseProvider: LicenseProvider
) : SettingsExchangeViewModel() {

    // Exchange settings as they were when the screen was opened
    private val oldExchangeSettings: ExchangeSettingsEntity = settingsManager.getExchange()

    /**
     * Reads the stored settings again rather than reusing the snapshot, though both come from the
     * same getExchange call.
     */
    override fun init() {
        launchOnMain {
            sendEvent(
                Loaded(
                    exchangeSettings = settingsManager.getExchange(),
                    exchangePath = fileStorage.exchangePath(),
                )
            )
        }
    }

    override fun checkExchangeSettings(exchangeSettings: ExchangeSettingsEntity) {
        launchOnMain {
            // Any other method sends no event at all, not even InProcess, so the UI gets no result
            // for it.
            when (exchangeSettings.getMethod()) {
                ExchangeMethod.ONLINE -> checkOnlineConnection(exchangeSettings.onlineExchangeSettings)
                ExchangeMethod.FTP -> checkFtpConnection(exchangeSettings.ftpExchangeSettings)
                ExchangeMethod.YANDEX_DISK -> checkYandexDiskConnection(exchangeSettings.yandexDiskExchangeSettings)
                else -> Unit
            }
        }
    }

    /**
     * Success is sent only after both the save and the online setup return; if either throws, no
     * Success event follows InProcess.
     */
    override fun saveExchangeSettings(exchangeSettings: ExchangeSettingsEntity) {
        launchOnMain {
            sendEvent(Save.InProcess)
            withIo {
                settingsManager.saveExchange(exchangeSettings)
                // Runs whatever method was chosen, so the online provider is always rebuilt from
                // the online part of the saved settings. It is also rebuilt with the current app
                // flags for network logging and emulation.
                setupOnlineExchange(exchangeSettings.onlineExchangeSettings)
            }
            sendEvent(Save.Success)
        }
    }

    private fun setupOnlineExchange(onlineSettings: OnlineExchangeSettingsEntity) =
        accountingExchangeProvider.setup(
            settings = AccountingServiceSettings.buildWith(
                settings = onlineSettings,
                isWriteNetworkLog = settingsManager.getApp().isWriteNetworkLog(),
                useExchangeEmulation = settingsManager.getApp().getUseExchangeEmulation()
            )
        )

    override fun parseYandexDiskToken(uri: Uri) {
        launchOnMain {
            val result = withIo {
                getYandexDiskTokenFromUriUseCase(GetYandexDiskTokenFromUriUseCase.Params(uri = uri))
            }
            // Either holds one side only, so exactly one of these two events is sent.
            if (result is Either.Left) {
                val failure = result.a
                sendEvent(YandexDiskAuth.Failed(failure = failure))
            }
            if (result is Either.Right) {
                val token = result.b
                sendEvent(YandexDiskAuth.Success(token = token))
            }
        }
    }

    /**
     * A null argument never equals the snapshot, so it always leads to Warning.
     */
    override fun handleBack(exchangeSettings: ExchangeSettingsEntity?) {
        launchOnMain {
            // Compares against the snapshot taken when this object was built. Saving does not
            // replace it, so values saved on this screen still differ from it here. Relies on the
            // entity's equals.
            if (exchangeSettings != oldExchangeSettings) {
                sendEvent(HandleBack.Warning)
            } else {
                sendEvent(HandleBack.Exit)
            }
        }
    }

    private suspend fun checkOnlineConnection(onlineSettings: OnlineExchangeSettingsEntity) {
        // Sent on the main thread before the IO work starts, so the UI shows progress first.
        sendEvent(CheckConnection.InProcess)
        val result = withIo {
            onlineConnectionChecker.run(onlineSettings)
        }
        if (result is Either.Left) {
            val failure = result.a
            sendEvent(CheckConnection.Failed(failure = failure))
        }
        if (result is Either.Right) {
            sendEvent(CheckConnection.Success)
        }
    }

    private suspend fun checkFtpConnection(ftpExchangeSettingsEntity: FtpExchangeSettingsEntity) {
        sendEvent(CheckConnection.InProcess)
        val result = withIo {
            checkFtpConnectionUseCase(
                CheckFtpConnectionUseCase.Params(ftpExchangeSettingsEntity)
            )
        }
        if (result is Either.Left) {
            val failure = result.a
            sendEvent(CheckConnection.Failed(failure = failure))
        }
        if (result is Either.Right) {
            sendEvent(CheckConnection.Success)
        }
    }

    private suspend fun checkYandexDiskConnection(yandexDiskSettings: YandexDiskExchangeSettingsEntity) {
        sendEvent(CheckConnection.InProcess)
        val result = withIo {
            checkYandexDiskConnectionUseCase(
                CheckYandexDiskConnectionUseCase.Params(yandexDiskSettings)
            )
        }
        if (result is Either.Left) {
            val failure = result.a
            sendEvent(CheckConnection.Failed(failure = failure))
        }
        if (result is Either.Right) {
            sendEvent(CheckConnection.Success)
        }
    }

}
