/*
 * Runs the app's startup sequence as one use case and reports progress to the caller's
 * InitAppListener through state changes. The update-dependent steps (backup, changelog flag, photo
 * migration) run first, while the stored last app version code still holds the value saved on the
 * previous launch. After them come exchange setup, saving the current version code, log cleanup,
 * storage and default-data checks, sounds and device detection. Settings are shared through
 * SettingsManager, so the order of these steps decides what each one reads.
 */
package com.galnodex.datamobile.toir.domain.usecases.app

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.DeviceAutoDetector
import com.galnodex.datamobile.toir.domain.usecases.FillDefaultDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.OutdatedServiceLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.db.BackupDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.ToirOperationPhotoMigrator

class InitAppComponentsUseCase(
    private val fileStorage: FileStorage,
    private val deviceIdManager: DeviceIdManager,
    private val buildInfoProvider: BuildInfoProvider,
    private val licenseProvider: LicenseProvider,
    private val accountingExchangeProvider: AccountingExchangeProvider,
    private val settingsManager: SettingsManager,
    private val soundManager: SoundManager,
    private val deviceAutoDetector: DeviceAutoDetector,
    private val fillDefaultDataUseCase: FillDefaultDataUseCase,
    private val backupDataUseCase: BackupDataUseCase,
    private val toirOperationPhotoMigrator: ToirOperationPhotoMigrator,
    private val isAppUpdatedUseCase: IsAppUpdatedUseCase,
    private val outdatedServiceLogsDeleter: OutdatedServiceLogsDeleter,
) : UseCase<None, InitAppComponentsUseCase.Params>() {

    /**
     * Only fillDefaultDataIfNeed can stop the run early with a Left, and then the listener never
     * receives COMMON or LOAD_SUCCESS. The results of the backup, the migration and the other
     * steps do not change the returned value.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        checkAppUpdateIfNeed(params.listener)
        checkMigrateOperationPhotos(params.listener)
        setupRemoteExchangeIfNeeded()
        // This must stay after checkMigrateOperationPhotos, which compares the previous
        // lastAppVersionCode, and this call overwrites it with the current build's code.
        saveVersion()
        deleteOutdatedServiceLogs()
        params.listener.onInitAppStateChanged(InitAppListener.State.VERIFY_LOCAL_REPOSITORY)
        checkDirs()
        checkAssetFiles()
        val fillResult = fillDefaultDataIfNeed()
        if (fillResult is Either.Left) return fillResult.a.toLeft()
        params.listener.onInitAppStateChanged(InitAppListener.State.COMMON)
        checkSounds()
        checkDevice()
        params.listener.onInitAppStateChanged(InitAppListener.State.LOAD_SUCCESS)
        enableLoggerIfNeed()
        return None.toRight()
    }

    private fun checkDirs() {
        fileStorage.verifyAppDirs()
    }

    private fun checkAssetFiles() {
        fileStorage.checkSoundFolders()
    }

    private fun checkSounds() {
        soundManager.updateActiveSounds()
    }

    private suspend fun checkDevice() {
        // Сохранение ID устройства
        settingsManager.app().saveDeviceId(
            deviceId = deviceIdManager.getId().orEmpty()
        )
        // Автоматическое определение устройства
        deviceAutoDetector.run()
    }

    /**
     * Default data is filled only on first launch; map replaces a success value with None, while a
     * Left passes through unchanged to run.
     */
    private suspend fun fillDefaultDataIfNeed(): Either<Failure, None> {
        val isFirstLaunch = settingsManager.app.isFirstLaunch
        return if (isFirstLaunch) {
            fillDefaultDataUseCase.run().map { None }
        } else {
            None.toRight()
        }
    }

    /**
     * The backup result is not checked, so the changelog flag is set even if the backup returns a
     * failure.
     */
    private suspend fun checkAppUpdateIfNeed(
        listener: InitAppListener,
    ) {
        val isAppUpdated = isAppUpdated()
        if (!isAppUpdated) return

        // Резервное копирование перед обновлением приложения
        listener.onInitAppStateChanged(InitAppListener.State.SYSTEM_BACKUP)
        backupDataUseCase.run(BackupDataUseCase.Params())

        // Показать список изменений после обновления
        settingsManager.app().saveIsNeedShowChangelog(true)
    }

    /**
     * There are three outcomes. If the flag is already set, nothing happens. If the app was not
     * updated, or the previous version code is at least 1002000 (for example 1002000 itself), the
     * flag is set without migrating. Otherwise the migrator runs (for example for 1001005 after an
     * update), and the flag is set only on Right, so a Left leaves it unset and the check repeats
     * on the next launch.
     */
    private suspend fun checkMigrateOperationPhotos(
        listener: InitAppListener,
    ) {
        if (settingsManager.migration.wasMigratedToPhotosTable) return

        val isAppUpdated = isAppUpdated()
        if (!isAppUpdated || settingsManager.app.lastAppVersionCode >= 1002000) {
            savePhotosMigrated()
            return
        }

        listener.onInitAppStateChanged(InitAppListener.State.PHOTO_MIGRATION)
        val migrationResult = toirOperationPhotoMigrator.run()
        if (migrationResult is Either.Right) {
            savePhotosMigrated()
        }
    }

    private suspend fun savePhotosMigrated() {
        settingsManager.migration().saveWasMigratedToPhotosTable(true)
    }

    /**
     * The accounting exchange is configured only when all four hold: online settings exist, the
     * license allows online, the exchange type is ONLINE, and the endpoint is not blank
     * (whitespace only counts as blank). Otherwise setup is skipped silently.
     */
    private fun setupRemoteExchangeIfNeeded() {
        val onlineSettings = settingsManager.exchange.onlineSettings
        if (onlineSettings != null) {
            val isAllowedOnline = licenseProvider.isAllowOnline()
            val isOnline = settingsManager.exchange.exchangeType == ExchangeType.ONLINE
            val isFilledEndpoint = !onlineSettings.endpoint.isBlank()
            if (isAllowedOnline && isOnline && isFilledEndpoint) {
                accountingExchangeProvider.setup(
                    AccountingServiceSettings.buildWith(
                        settings = onlineSettings,
                        isWriteNetworkLog = settingsManager.app.isWriteNetworkLog,
                        useExchangeEmulation = settingsManager.app.useExchangeEmulation,
                    )
                )
            }
        }
    }

    private suspend fun saveVersion() {
        settingsManager.app().saveLastAppVersionCode(
            lastAppVersionCode = buildInfoProvider.getAppVersionCode(),
        )
    }

    private fun deleteOutdatedServiceLogs() {
        outdatedServiceLogsDeleter.run(settingsManager.app.loggerKeepDataInDays)
    }

    /**
     * A failed update check counts as "not updated", so the backup, changelog flag and photo
     * migration are skipped.
     */
    private suspend fun isAppUpdated(): Boolean {
        return when (val result = isAppUpdatedUseCase.run()) {
            is Either.Left -> false
            is Either.Right -> result.b
        }
    }

    /**
     * This only ever enables logging: when the build flag is off, the stored logger settings are
     * left as they are. It runs after LOAD_SUCCESS has been reported.
     */
    private suspend fun enableLoggerIfNeed() {
        if (!buildInfoProvider.isLoggerEnabled()) return
        val saver = settingsManager.app()
        saver.saveIsLoggerEnabled(true)
        saver.saveIsWriteNetworkLog(true)
    }

    /**
     * The listener receives every progress state emitted during run.
     */
    class Params(val listener: InitAppListener)
}
