/*
 * Builds the AccountingApi from a Retrofit instance whose base URL and OkHttp client come from
 * AccountingServiceSettings. Each build call replaces the stored Retrofit, starting from the
 * previous one's builder when there is one. getOkHttpClient adds application interceptors in a
 * fixed order: headers, then optional file emulation, auth, cache, HTTP logging and an optional
 * logger.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.accounting.api.AccountingApi
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class AccountingRetrofitBuilder(
    private val buildInfoProvider: BuildInfoProvider,
    fileRepository: FileRepository,
    private val exchangeHeadersInterceptor: AccountingHeadersInterceptor,
    private val responseFromFileInterceptor: AccountingResponseFromFileInterceptor,
    private val accountingAuthInterceptor: AccountingAuthInterceptor,
    private val cacheInterceptor: AccountingCacheInterceptor,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val loggerInterceptor: AccountingLoggerInterceptor,
) : RetrofitBuilder<AccountingApi>(fileRepository) {
    override lateinit var retrofit: Retrofit

    override fun build(serviceSettings: AccountingServiceSettings): AccountingApi {
        // Reading a lateinit property before it is set throws, so the first call starts a fresh
        // Retrofit.Builder.
        val builder = if (this::retrofit.isInitialized) {
            retrofit.newBuilder()
        } else {
            Retrofit.Builder()
        }

        var endpoint = serviceSettings.endpoint

        retrofit = builder.baseUrl(
            if (endpoint.endsWith("/")) endpoint else "$endpoint/"
        ).client(
            getOkHttpClient(
                serviceSettings,
            )
        )
            .addConverterFactory(
                ExchangeBodyFactory(
                    buildInfoProvider.isDebug()
                )
            )
            .build()
        return retrofit.create(AccountingApi::class.java)
    }

    private fun getOkHttpClient(
        serviceSettings: AccountingServiceSettings,
    ): OkHttpClient {

        val builder = OkHttpClient.Builder()
            .setupSsl(serviceSettings)
            .followRedirects(false)
            .retryOnConnectionFailure(true)
            .connectTimeout(
                serviceSettings.connectTimeoutSeconds.toLong(),
                TimeUnit.SECONDS
            )
            .readTimeout(
                serviceSettings.readTimeoutSeconds.toLong(),
                TimeUnit.SECONDS
            )
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(3, 10, TimeUnit.SECONDS))
            .addInterceptor(exchangeHeadersInterceptor)

        // The file interceptor sits after the headers interceptor and before auth. When a response
        // file is found, it returns without calling proceed, so auth, cache and both loggers are
        // skipped for that request.
        if (serviceSettings.useExchangeEmulation) {
            builder.addInterceptor(responseFromFileInterceptor)
        }

        builder.addInterceptor(accountingAuthInterceptor)
            .addInterceptor(cacheInterceptor)
            .hostnameVerifier(
                AccountingHostnameVerifier(
                serviceSettings.isIgnoreRemoteSslCertificates
            ))
            .addInterceptor(httpLoggingInterceptor)

        // Added last, so this logger sees the request after every earlier interceptor has changed
        // it.
        if (buildInfoProvider.isDebug() || serviceSettings.isWriteNetworkLog) {
            builder.addInterceptor(loggerInterceptor)
        }

        return builder.build()
    }
}
