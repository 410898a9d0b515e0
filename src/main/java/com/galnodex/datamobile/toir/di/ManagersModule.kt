/*
 * Registers with Koin how the device identification helpers, the navigator and the app's manager
 * services are built, so other code can request them by interface. Helpers and the navigator are
 * factories and are created anew on each request. Managers are singles: each is built lazily once,
 * on first request, and then shared. Dependencies are resolved with get() when an instance is
 * created, so declaration order within the module does not matter.
 */
package com.galnodex.datamobile.toir.di

import android.os.Build
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.DeviceIdManagerImpl
import com.galnodex.datamobile.toir.data.managers.DeviceManager
import com.galnodex.datamobile.toir.data.managers.DeviceManagerImpl
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.HardwareManagerImpl
import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.managers.RfidManagerImpl
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.ScannerManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SettingsManagerImpl
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.data.managers.SoundManagerImpl
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object ManagersModule {
    val module: Module = module {
        // The Build fields are read on every creation, but they are fixed for the device, so every
        // instance carries the same brand, manufacturer and model.
        factory<DeviceTypeIdentifier> {
            DeviceTypeIdentifier(
                brand = Build.BRAND,
                manufacturer = Build.MANUFACTURER,
                model = Build.MODEL
            )
        }
        // get() resolves the factory above, so each identifier receives its own fresh
        // DeviceTypeIdentifier.
        factory<DeviceIdIdentifier> { DeviceIdIdentifier(androidContext(), deviceTypeIdentifier = get()) }
        factory<Navigator> { NavigatorImpl() }
        // Building SoundManager also builds the shared SettingsManager if nothing has requested it
        // yet.
        single<SoundManager> { SoundManagerImpl(settingsManager = get(), fileStorage = get()) }
        single<HardwareManager> { HardwareManagerImpl(androidContext()) }
        single<ScannerManager> { ScannerManagerImpl() }
        single<RfidManager> { RfidManagerImpl() }
        // DeviceIdIdentifier is a factory, but this single keeps the one instance it receives at
        // first creation for the container's lifetime.
        single<DeviceIdManager> {
            DeviceIdManagerImpl(
                deviceIdIdentifier = get(),
                settingsManager = get()
            )
        }
        single<DeviceManager> {
            DeviceManagerImpl(deviceTypeIdentifier = get())
        }
        // The scope provider and every settings repository are resolved when this single is first
        // requested. If any of them cannot be resolved, Koin throws at that point, including when
        // a dependent manager is being built.
        single<SettingsManager> {
            SettingsManagerImpl(
                appScopeProvider = get(),
                appSettingsRepository = get(),
                deviceSettingsRepository = get(),
                exchangeSettingsRepository = get(),
                licenseSettingsRepository = get(),
                sessionSettingsRepository = get(),
                barcodeScannerSettingsRepository = get(),
                remapButtonsSettingsRepository = get(),
                toirSettingsRepository = get(),
                soundSettingsRepository = get(),
                developerModeSettingsRepository = get(),
                languageSettingsRepository = get(),
                migrationSettingsRepository = get()
            )
        }
    }
}
