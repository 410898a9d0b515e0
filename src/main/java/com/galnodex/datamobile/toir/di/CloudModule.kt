/*
 * Registers the cloud-side dependencies in a Koin module. Three request interceptors feed a
 * Retrofit builder, the shared CloudService uses that builder, and the token use case and license
 * manager sit on top of it. Factories give a new object on every lookup, while singles are built
 * once on first lookup and then shared. Each get() is resolved by type when its definition is
 * built, so every requested type must be declared in some module loaded alongside this one, or
 * Koin fails at that moment.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.CloudLicenseManager
import com.galnodex.datamobile.toir.data.managers.CloudLicenseManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudAuthInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudHeadersInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudRetrofitBuilder
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudRetrofitBuilderImpl
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudServiceImpl
import com.galnodex.datamobile.toir.domain.usecases.license.CheckLicenseStateUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.licensing.CloudAccountManager
import com.galnodex.datamobile.toir.licensing.CloudAccountManagerImpl
import org.koin.dsl.module

object CloudModule {
    /**
     * Definitions are lazy, so nothing here is constructed until something requests its type.
     */
    val cloudModule = module {
        // --- Фабрика интерцепторов ---
        factory { CloudAuthInterceptor(settingsManager = get()) }
        factory {
            CloudHeadersInterceptor(
                buildInfoProvider = get(),
                settingsManager = get(),
                getCloudHeaderAttributeUseCase = get()
            )
        }
        factory { CloudLoggerInterceptor(get<Logger>()) }

        // --- Фабрика Retrofit ---
        factory<CloudRetrofitBuilder> {
            // Declared as a factory, so each lookup builds a new builder with new interceptor
            // instances from the factories above.
            CloudRetrofitBuilderImpl(
                buildInfoProvider = get(),
                cloudAuthInterceptor = get(),
                cloudHeadersInterceptor = get(),
                cloudLoggerInterceptor = get(),
                settingsManager = get()
            )
        }

        // --- Сервис облака ---
        single<CloudService> {
            // As a single, this service resolves its Retrofit builder only once, so later builder
            // lookups elsewhere do not change the builder it holds.
            CloudServiceImpl(
                cloudRetrofitBuilder = get(),
                settingsManager = get(),
                checkCloudTokenUseCase = get(),
                networkManager = get(),
                logger = get<Logger>(),
                buildInfoProvider = get()
            )
        }

        // --- Менеджер лицензий в облаке ---
        single<CloudLicenseManager> {
            // Its license use cases are resolved on the first request, and that same instance then
            // serves every later caller.
            CloudLicenseManagerImpl(
                sessionProvider = get<SessionProvider>(),
                logger = get<Logger>(),
                buildInfoProvider = get<BuildInfoProvider>(),
                licenseProvider = get<LicenseProvider>(),
                initCloudLicenseUseCase = get<InitCloudLicenseUseCase>(),
                checkLicenseStateUseCase = get<CheckLicenseStateUseCase>()
            )
        }

        // --- Вспомогательные UseCase ---
        factory {
            // A factory that depends on the CloudService single, so each new use case instance
            // shares the same service object.
            GetCloudTokenUseCase(
                settingsManager = get(),
                networkManager = get(),
                checkCloudTokenUseCase = get(),
                cloudService = get(),
            )
        }

        // --- Менеджер для работы с облачным аккаунтом ---
        single<CloudAccountManager> { CloudAccountManagerImpl(get<SettingsManager>()) }
    }
}
