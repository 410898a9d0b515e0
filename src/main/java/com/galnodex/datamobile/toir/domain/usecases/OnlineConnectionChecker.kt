/*
 * Tests an online exchange connection for the given settings. It builds a fresh
 * AccountingExchangeService and hands it to the version checker, whose result is returned as is.
 * The constructor only holds the interceptors, providers and managers that the Retrofit builder
 * and the service need. Nothing is kept between calls, so each run uses the settings passed in and
 * the app flags current at that moment.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.OnlineExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingAuthInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingCacheInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingHeadersInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingRetrofitBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import okhttp3.logging.HttpLoggingInterceptor

class OnlineConnectionChecker(
    private val buildInfoProvider: BuildInfoProvider,
    private val fileRepository: FileRepository,
    private val exchangeHeadersInterceptor: AccountingHeadersInterceptor,
    private val responseFromFileInterceptor: AccountingResponseFromFileInterceptor,
    private val accountingAuthInterceptor: AccountingAuthInterceptor,
    private val cacheInterceptor: AccountingCacheInterceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val loggerInterceptor: AccountingLoggerInterceptor,
    private val networkManager: NetworkManager,
    private val settingsManager: SettingsManager,
    private val onlineConnectionVersionChecker: OnlineConnectionVersionChecker,
) : SimpleUseCase {

    suspend fun run(
        onlineSettings: OnlineExchangeSettingsEntity
    ): Either<Failure, UseCase.None> {
        // Built anew on every call, so a change in onlineSettings between calls is never hidden by
        // an earlier service.
        val accountingService = createAccountingExchangeService(onlineSettings)
        // The version checker decides success. This class adds no checks of its own and returns
        // that Either directly.
        return onlineConnectionVersionChecker.run(
            accountingExchangeService = accountingService
        )
    }

    /**
     * The same injected interceptor instances go into each new AccountingRetrofitBuilder, so any
     * state they hold is shared by all services this class creates.
     */
    private fun createAccountingExchangeService(
        onlineSettings: OnlineExchangeSettingsEntity
    ) = AccountingExchangeService(
        AccountingRetrofitBuilder(
            buildInfoProvider = buildInfoProvider,
            fileRepository = fileRepository,
            exchangeHeadersInterceptor = exchangeHeadersInterceptor,
            responseFromFileInterceptor = responseFromFileInterceptor,
            accountingAuthInterceptor = accountingAuthInterceptor,
            cacheInterceptor = cacheInterceptor,
            httpLoggingInterceptor = httpLoggingInterceptor,
            loggerInterceptor = loggerInterceptor
        ),
        networkManager
    ).apply {
        // apply calls build on the new service and then returns that same service, so the caller
        // never gets it unconfigured. The network-log and emulation flags are read from
        // settingsManager.app here, not when the class is constructed.
        build(
            AccountingServiceSettings.buildWith(
                settings = onlineSettings,
                isWriteNetworkLog = settingsManager.app.isWriteNetworkLog,
                useExchangeEmulation = settingsManager.app.useExchangeEmulation,
            )
        )
    }
}
