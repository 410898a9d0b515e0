/*
 * Backs the exchange settings screen by loading the stored settings and local exchange path,
 * checking connections, saving edits, turning a Yandex Disk redirect URI into a token and deciding
 * what the back action does. Each public entry point starts a coroutine with launchOnMain and
 * reports back only through sendEvent, moving storage and network work into withIo. Connection
 * checks choose one path by exchange type, and each path sends InProcess and then Failed or
 * Success from the Either its checker returns. Saving writes field by field through
 * settingsManager.exchange() and may then reconfigure the accounting exchange provider. A snapshot
 * taken at construction is the baseline for deciding whether leaving needs confirmation.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.net.Uri
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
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
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.CheckConnection
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.Exit
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.Loaded
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.Save
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel.Event.YandexDiskAuth

/**
 * All collaborators are injected through the constructor, and settingsManager is read during
 * construction to fill the snapshot below, so it must already be usable at that point.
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
    private val oldExchangeSettings: ExchangeSettingsEntity = settingsManager.exchange

    /**
     * Reads the stored settings again rather than reusing the snapshot, though both come from the
     * same exchange property.
     */
    override fun init() {
        launchOnMain {
            sendEvent(
                Loaded(
                    exchangeSettings = settingsManager.exchange,
                    exchangeLocalPath = fileStorage.exchangePath(),
                )
            )
        }
    }

    /**
     * Returns at once, and the outcome reaches the UI only as CheckConnection or
     * RequireYandexDiskAuthorization events.
     */
    override fun checkExchangeSettings(exchangeSettings: ExchangeSettingsEntity) {
        launchOnMain {
            checkExchangeSettingsStep(exchangeSettings)
        }
    }

    private suspend fun checkExchangeSettingsStep(
        exchangeSettings: ExchangeSettingsEntity,
    ) {
        // Exchange types other than ONLINE, FTP and YANDEX_DISK reach the empty else branch and
        // send no event, and a null sub-settings object for the chosen type also sends nothing.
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
                        // Reached only with a non-null, non-empty token, which is what the Yandex
                        // check below passes on.
                        checkYandexDiskConnection(it)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * InProcess is sent before the write and Success only after withIo returns, so if saving
     * throws, Success is not sent; this path has no Failed event.
     */
    override fun saveExchangeSettings(exchangeSettings: ExchangeSettingsEntity) {
        launchOnMain {
            sendEvent(Save.InProcess)
            withIo {
                saveExchangeSettingsStep(exchangeSettings)
            }
            sendEvent(Save.Success)
        }
    }

    private suspend fun saveExchangeSettingsStep(
        exchangeSettings: ExchangeSettingsEntity,
    ) {
        // Both nested settings are captured first because the online one is needed again after the
        // write block, for the provider setup.
        val onlineSettings = exchangeSettings.onlineSettings
        val ftpSettings = exchangeSettings.ftpSettings
        // Exchange type, both encodings and both BOM flags are written on every save, while nested
        // values are written only when their holder or field is non-null, so a null leaves the
        // stored value untouched by this method.
        settingsManager.exchange().also {
            it.saveExchangeType(exchangeSettings.exchangeType)
            it.saveLoadEncoding(exchangeSettings.loadDataEncoding)
            it.saveUnloadEncoding(exchangeSettings.unloadDataEncoding)
            it.saveLoadEncodingWithBom(exchangeSettings.isLoadDataUseEncodingBom)
            it.saveUnloadEncodingWithBom(exchangeSettings.isUnloadDataUseEncodingBom)
            // A null Yandex settings object or null token keeps the stored token, while any
            // non-null token is written.
            exchangeSettings.yandexDiskSettings?.token?.let { token -> it.saveYandexDiskToken(token) }

            onlineSettings?.let { settings ->
                it.saveOnlineEndpoint(settings.endpoint)
                it.saveOnlineUsername(settings.username)
                it.saveOnlinePassword(settings.password)
                it.saveOnlineWriteTimeoutSeconds(settings.writeTimeoutSeconds)
                it.saveOnlineReadTimeoutSeconds(settings.readTimeoutSeconds)
                it.saveOnlineUseCertificates(settings.useCertificates)
                it.saveOnlineIsIgnoreRemoteSslCertificates(settings.isIgnoreRemoteSslCertificates)
                // Certificate password is the only online field skipped when null; the others are
                // written whenever onlineSettings exists.
                settings.certificatePassword?.let { password -> it.saveOnlineCertificatePassword(password) }
                it.saveOnlineCertificateProtocol(settings.certificateProtocol)
                it.saveOnlineWebProtocolScheme(settings.webProtocolScheme)
            }
            ftpSettings?.let { settings ->
                settings.address?.let { address -> it.saveFtpAddress(address) }
                settings.port?.let { port -> it.saveFtpPort(port) }
                settings.login?.let { login -> it.saveFtpLogin(login) }
                settings.password?.let { password -> it.saveFtpPassword(password) }
                settings.useFtps?.let { useFtps -> it.saveFtpUseFtps(useFtps) }
                settings.useImplicitFtps?.let { useImplicitFtps -> it.saveFtpUseImplicitFtps(useImplicitFtps) }
            }
        }

        // The type is read back from settingsManager.exchange after the writes above, not from the
        // argument, so this check must stay after the write block. All three conditions must hold;
        // for example a licensed ONLINE save with an endpoint of only spaces skips the setup.
        if (licenseProvider.isAllowOnline()
            && settingsManager.exchange.exchangeType == ExchangeType.ONLINE
            && !onlineSettings?.endpoint.isNullOrBlank()
        ) {
            // onlineSettings is non-null here, because a null object makes the endpoint chain
            // null, isNullOrBlank true and the condition false; the let only satisfies the
            // compiler.
            onlineSettings?.let { setupOnlineExchange(it) }
        }
    }

    /**
     * The online provider is rebuilt with the current app flags for network logging and emulation.
     */
    private fun setupOnlineExchange(onlineSettings: OnlineExchangeSettingsEntity) =
        accountingExchangeProvider.setup(
            settings = AccountingServiceSettings.buildWith(
                settings = onlineSettings,
                isWriteNetworkLog = settingsManager.app.isWriteNetworkLog,
                useExchangeEmulation = settingsManager.app.useExchangeEmulation
            )
        )

    /**
     * Runs the token use case off the main thread, then sends Failed with the Failure for Left or
     * Success with the token string for Right. The token is not stored here; it is saved only if a
     * later saveExchangeSettings call carries it in yandexDiskSettings.
     */
    override fun parseYandexDiskToken(uri: Uri) {
        launchOnMain {
            val result = withIo {
                parseYandexDiskTokenStep(uri)
            }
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
     * A null argument never equals the snapshot, so it always shows the exit bottom sheet.
     */
    override fun handleBack(exchangeSettings: ExchangeSettingsEntity?) {
        launchOnMain {
            handleBackStep(exchangeSettings)
        }
    }

    private suspend fun handleBackStep(
        exchangeSettings: ExchangeSettingsEntity?
    ) {
        // Compares against the snapshot taken when this object was built. Saving does not
        // replace it, so values saved on this screen still differ from it here. Relies on the
        // entity's equals. Any difference shows the exit bottom sheet instead of closing the
        // screen directly.
        if (exchangeSettings == oldExchangeSettings) {
            sendEvent(Exit.CloseScreen)
        } else {
            sendEvent(Exit.ShowExitBottomSheet)
        }
    }

    /**
     * Wraps the Uri in the use case's Params and returns its Either unchanged.
     */
    private suspend fun parseYandexDiskTokenStep(
        url: Uri
    ): Either<Failure, String> {
        return getYandexDiskTokenFromUriUseCase.run(GetYandexDiskTokenFromUriUseCase.Params(url))
    }

    /**
     * The online checker takes the entity directly, unlike the FTP and Yandex use cases, which
     * need a Params wrapper.
     */
    private suspend fun onlineConnectionCheckStep(
        onlineSettings: OnlineExchangeSettingsEntity
    ): Either<Failure, UseCase.None> {
        return onlineConnectionChecker.run(onlineSettings)
    }

    private suspend fun ftpConnectionCheckStep(
        ftpExchangeSettingsEntity: FtpExchangeSettingsEntity,
    ): Either<Failure, UseCase.None> {
        return checkFtpConnectionUseCase.run(CheckFtpConnectionUseCase.Params(ftpExchangeSettingsEntity))
    }

    private suspend fun yandexDiskConnectionCheckStep(
        yandexDiskSettings: YandexDiskExchangeSettingsEntity,
    ): Either<Failure, UseCase.None> {
        // Only the token is passed on, so the check depends on nothing else in the Yandex
        // settings.
        return checkYandexDiskConnectionUseCase.run(
            CheckYandexDiskConnectionUseCase.Params(
                token = yandexDiskSettings.token
            )
        )
    }

    /**
     * Shared sequence for all three checks: InProcess first, then Failed with the Failure from
     * Left or Success on Right. The events carry no exchange type, so the UI cannot tell which
     * check produced them.
     */
    private suspend fun checkOnlineConnection(onlineSettings: OnlineExchangeSettingsEntity) {
        sendEvent(CheckConnection.InProcess)
        val result = withIo {
            onlineConnectionCheckStep(onlineSettings)
        }
        if (result is Either.Left) {
            val failure = result.a
            sendEvent(CheckConnection.Failed(failure = failure))
        }
        if (result is Either.Right) {
            sendEvent(CheckConnection.Success)
        }
    }

    /**
     * Same event sequence as the online check, with the FTP entity wrapped in the use case's
     * Params.
     */
    private suspend fun checkFtpConnection(ftpExchangeSettingsEntity: FtpExchangeSettingsEntity) {
        sendEvent(CheckConnection.InProcess)
        val result = withIo {
            ftpConnectionCheckStep(ftpExchangeSettingsEntity)
        }
        if (result is Either.Left) {
            val failure = result.a
            sendEvent(CheckConnection.Failed(failure = failure))
        }
        if (result is Either.Right) {
            sendEvent(CheckConnection.Success)
        }
    }

    /**
     * Same event sequence again, used only once the token has passed the emptiness test in
     * checkExchangeSettingsStep.
     */
    private suspend fun checkYandexDiskConnection(yandexDiskSettings: YandexDiskExchangeSettingsEntity) {
        sendEvent(CheckConnection.InProcess)
        val result = withIo {
            yandexDiskConnectionCheckStep(yandexDiskSettings)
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
