/*
 * Registers the app's utility services with Koin so other classes can obtain them by interface
 * type. A single binding is built once, on first request, and the same object is returned for
 * every later request. A factory binding builds a new object on each request. Each get() argument
 * is looked up in the container by its constructor parameter type when the binding is built, so
 * the modules that supply those types must be loaded alongside this one. androidApplication() and
 * androidContext() work only after Koin start-up has been given the Android context.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.bus.KeyEventBus
import com.galnodex.component.bus.KeyEventBusImpl
import com.galnodex.datamobile.toir.core.ActionKeyCodes
import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetector
import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetectorImpl
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.bus.ActivityEventBusImpl
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBusImpl
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.bus.NotificationBusImpl
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandlerImpl
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.logger.LoggerImpl
import com.galnodex.datamobile.toir.core.utils.ClipboardUtils
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.NetworkManagerImpl
import com.galnodex.datamobile.toir.data.providers.BluetoothAdapterProvider
import com.galnodex.datamobile.toir.data.providers.BluetoothAdapterProviderImpl
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipher
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipherImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Keeps the module in one object so start-up code can refer to a single shared instance of it.
 */
object UtilsModule {
    /**
     * The buses are factory bindings, so two classes that each inject NotificationBus, for
     * example, get two separate bus objects rather than one shared one.
     */
    val module = module {
        // Крипто-операции для лицензий
        factory<LicenseCryptoCipher> { LicenseCryptoCipherImpl() }

        // Logger
        single<Logger> { LoggerImpl(get(), get(), get(), get(), get()) }

        // NetworkManager
        single<NetworkManager> { NetworkManagerImpl(androidApplication()) }

        // BluetoothAdapterProvider
        single<BluetoothAdapterProvider> { BluetoothAdapterProviderImpl(androidContext(), get()) }

        // NotificationBus
        factory<NotificationBus> { NotificationBusImpl() }

        // ActivityEventBus: события activity
        factory<ActivityEventBus> { ActivityEventBusImpl() }

        // KeyEventBus: проксирование KeyEvent
        factory<KeyEventBus> { KeyEventBusImpl() }

        // AppBackPressedBus: проксирование системной кнопки "Назад"
        factory<AppBackPressedBus> { AppBackPressedBusImpl() }

        // FailureHandler: парсер ошибок
        factory<FailureHandler> { FailureHandlerImpl(get()) }

        // ClipboardUtils: работа с буфером обмена
        single { ClipboardUtils(androidApplication().applicationContext) }

        // KeyCodes: обозначения аппаратных кнопок
        factory<KeyCodes> { ActionKeyCodes(get()) }

        // AppInstallSourceDetector: определение источника установки
        factory<AppInstallSourceDetector> { AppInstallSourceDetectorImpl(androidApplication()) }
    }
}
