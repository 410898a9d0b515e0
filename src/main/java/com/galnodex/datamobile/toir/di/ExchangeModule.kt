/*
 * Registers, in one Koin module, the object graph for the accounting exchange: logging, session
 * storage, interceptors, a Retrofit builder for AccountingApi, services, a gateway and a provider.
 * Koin resolves each get() by the parameter type the constructor expects. So the order of these
 * declarations does not matter, but every requested type must be registered in some loaded module,
 * or resolution fails at runtime.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProviderImpl
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeServiceGateway
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeServiceGatewayImpl
import com.galnodex.datamobile.toir.data.remote.accounting.api.AccountingApi
import com.galnodex.datamobile.toir.data.remote.accounting.log.AccountingHttpLogBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.map.HttpLogToResponseMapper
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingAuthInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingCacheInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingHeadersInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileReader
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingRetrofitBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.RetrofitBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.data.remote.accounting.service.DebugAccountingExchangeService
import com.galnodex.datamobile.toir.data.repositories.settings.SessionRepository
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

object ExchangeModule {
    /**
     * The module is built when this object is first accessed; loading it only registers
     * definitions, and no instance exists until it is requested.
     */
    val exchangeModule = module {
        // Helpers
        single { HttpLoggingInterceptor() }
        // A single keeps one instance per Koin container, so anything given a SessionRepository
        // through this module shares that instance and its state.
        single { SessionRepository() }

        // A factory builds a new interceptor on every resolution, so no interceptor instance is
        // shared between two requests.
        factory { AccountingCacheInterceptor() }
        factory { AccountingHeadersInterceptor(get()) }
        factory {
            AccountingResponseFromFileInterceptor(
                get(),
                HttpLogToResponseMapper(),
            )
        }
        factory<AccountingResponseFromFileReader>(definition = accountingResponseFromFileReaderFactory)
        factory { AccountingHttpLogBuilder() }
        // The explicit type argument pins the second parameter to the log builder above; as a
        // factory, each logger interceptor gets its own fresh builder.
        factory { AccountingLoggerInterceptor(get(), get<AccountingHttpLogBuilder>()) }
        factory { AccountingAuthInterceptor(get()) }

        // Retrofit
        factory<RetrofitBuilder<AccountingApi>> { AccountingRetrofitBuilder(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        ) }

        // Services
        single { AccountingExchangeService(get(), get()) }

        // Debug services
        single { DebugAccountingExchangeService(get()) }

        // Gateways
        single<AccountingExchangeServiceGateway> {
            // Bound to the interface type, so consumers must request
            // AccountingExchangeServiceGateway; asking for the Impl class would not resolve.
            AccountingExchangeServiceGatewayImpl(
                get(),
                get(),
                get(),
            )
        }

        // Providers
        single<AccountingExchangeProvider> { AccountingExchangeProviderImpl(remoteExchangeServiceGateway = get()) }
    }
}
