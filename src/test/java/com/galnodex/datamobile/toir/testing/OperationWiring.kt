package com.galnodex.datamobile.toir.testing

import android.app.Application
import android.content.Context
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.providers.SessionProviderImpl
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStoreImpl
import com.galnodex.datamobile.toir.domain.usecases.SignedUserSaver
import kotlinx.coroutines.runBlocking

/** The app's session, kept in its preferences. */
fun newTestSession(app: Application) =
    SessionProviderImpl(SignedUserSaver(SessionSettingsRepositoryImpl(PreferencesDataStoreImpl(app))))

/** Signs in the fitter user1, a user who is not an admin. */
fun SessionProvider.signInFitter() = runBlocking {
    applySignedUser(User(id = "user1", name = "Fitter", barcode = "1", password = null, isAdmin = false), false)
}

/** What the operation view models take over [db], signed in through [session], logging nothing; and [more]. */
fun operationWiring(
    app: Application, db: DmToirDatabase, session: SessionProvider, settings: SettingsManager, vararg more: Pair<Class<*>, Any>,
) = Wiring(
    DmToirDatabase::class.java to db,
    Context::class.java to app,
    SessionProvider::class.java to session,
    SettingsManager::class.java to settings,
    YandexDiskRepository::class.java to YandexDiskRepositoryImpl(settings, FileRepositoryImpl(FileStorageImpl(app))),
    Logger::class.java to SilentLogger,
    *more,
)
