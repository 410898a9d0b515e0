package com.galnodex.datamobile.toir.testing

import android.app.Application
import android.content.Context
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import kotlinx.coroutines.runBlocking

/** Device dev1 over [database], its YANDEX_DISK exchange going to the disk stand-in at [url] with its token. */
fun diskExchangeWiring(app: Application, database: DmToirDatabase, url: String, vararg more: Pair<Class<*>, Any>): Wiring {
    val settings = newTestSettingsManager()
    runBlocking {
        settings.app().saveDeviceId("dev1")
        settings.exchange().saveYandexDiskToken("token")
    }
    return Wiring(
        Context::class.java to app, DmToirDatabase::class.java to database, SettingsManager::class.java to settings,
        YandexDiskRepository::class.java to YandexDiskRepositoryImpl(settings, FileRepositoryImpl(FileStorageImpl(app)), url),
        *more,
    )
}
