/*
 * Declares the application's Koin dependency graph, binding each service interface to an
 * implementation built from the Android application context or from other definitions resolved
 * with get(). The module is eager, so every single is constructed when Koin starts, while the file
 * provider is a factory that yields a fresh instance on each request. Strings flow from the system
 * source through the strings provider into the resources provider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.provider.ResourcesProviderImpl
import com.galnodex.component.provider.StringsProvider
import com.galnodex.component.provider.StringsProviderImpl
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.providers.AndroidFileProvider
import com.galnodex.datamobile.toir.data.providers.AndroidFileProviderImpl
import com.galnodex.datamobile.toir.data.providers.AppScopeProvider
import com.galnodex.datamobile.toir.data.providers.AppScopeProviderImpl
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.BuildInfoProviderImpl
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.providers.SessionProviderImpl
import com.galnodex.datamobile.toir.data.providers.SystemServiceProvider
import com.galnodex.datamobile.toir.data.providers.SystemServiceProviderImpl
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStoreImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Основной модуль Koin приложения.
 *
 * Регистрирует сервисы приложения, включая:
 * - Провайдер системных сервисов
 * - Хранилище настроек и файловое хранилище
 * - Базу данных приложения
 * - Провайдер лицензии
 * - Информацию сборки и провайдер файлов
 * - Провайдер области видимости приложения и провайдер сессии
 * - Источник строк, провайдер строк и провайдер ресурсов
 */
object AppModule {
    /**
     * createdAtStart = true makes Koin build every single at startup, so a failing constructor or
     * an unresolvable get() surfaces at launch rather than on first use.
     */
    val module = module(createdAtStart = true) {
        single<SystemServiceProvider> {
            SystemServiceProviderImpl(
                context = androidApplication()
            )
        }

        single<PreferencesDataStore> {
            PreferencesDataStoreImpl(
                context = androidApplication()
            )
        }

        single<FileStorage> {
            FileStorageImpl(
                context = androidApplication()
            )
        }

        single<DmToirDatabase> {
            DmToirDatabaseImpl(
                application = androidApplication()
            )
        }

        single<LicenseProvider> {
            // get() infers the requested type from the constructor parameter, so changing that
            // parameter's type changes which definition is injected.
            LicenseProviderImpl(
                settingsManager = get()
            )
        }

        single<BuildInfoProvider> {
            BuildInfoProviderImpl()
        }

        // A factory rather than a single: each injection gets a new AndroidFileProviderImpl, which
        // still receives the shared BuildInfoProvider singleton.
        factory<AndroidFileProvider> {
            AndroidFileProviderImpl(
                context = androidApplication(),
                buildInfoProvider = get()
            )
        }

        single<AppScopeProvider> {
            AppScopeProviderImpl()
        }

        single<SessionProvider> {
            SessionProviderImpl(
                signedUserSaver = get()
            )
        }

        // Bound under the concrete class rather than an interface, so only requests for
        // SystemStringsSourceImpl find it, which is why the strings provider below asks for that
        // type explicitly.
        single<SystemStringsSourceImpl> {
            SystemStringsSourceImpl(
                context = androidContext()
            )
        }

        single<StringsProvider> {
            StringsProviderImpl(
                systemStringsSource = get<SystemStringsSourceImpl>()
            )
        }

        // Koin resolves the StringsProvider dependency, and through it the strings source, on
        // demand, so the order of declarations in this block does not matter.
        single<ResourcesProvider> {
            ResourcesProviderImpl(
                stringsProvider = get()
            )
        }
    }
}
