/*
 * Assembles the InitAppComponentsUseCase for Koin from thirteen dependencies drawn from the
 * calling scope. These are file storage, device ID, build info, license and accounting exchange
 * providers, and settings and sound managers. The rest are a device auto-detector, default-data
 * filling, backup, photo migration, app-update checking and outdated service log deletion. Each
 * dependency is fetched into a local variable before the constructor runs.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.DeviceAutoDetector
import com.galnodex.datamobile.toir.domain.usecases.FillDefaultDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.OutdatedServiceLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppComponentsUseCase
import com.galnodex.datamobile.toir.domain.usecases.app.IsAppUpdatedUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.BackupDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.ToirOperationPhotoMigrator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless singleton that can be used directly as a Koin definition function.
 */
internal object InitAppComponentsUseCaseFactory : (Scope, ParametersHolder) -> InitAppComponentsUseCase {
    /**
     * A block body lets each lookup run as a separate statement in a fixed sequence; the
     * parameters holder is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitAppComponentsUseCase {
        // Dependencies are resolved in this order; DeviceIdManager comes late although it is the second argument.
        val storage = scope.get<FileStorage>()
        val buildInfoProvider = scope.get<BuildInfoProvider>()
        val licenseProvider = scope.get<LicenseProvider>()
        val accountingExchangeProvider = scope.get<AccountingExchangeProvider>()
        val settingsManager = scope.get<SettingsManager>()
        val soundManager = scope.get<SoundManager>()
        val deviceAutoDetector = scope.get<DeviceAutoDetector>()
        val fillDefaultDataUseCase = scope.get<FillDefaultDataUseCase>()
        val backupDataUseCase = scope.get<BackupDataUseCase>()
        val deviceIdManager = scope.get<DeviceIdManager>()
        val photoMigrator = scope.get<ToirOperationPhotoMigrator>()
        val isAppUpdatedUseCase = scope.get<IsAppUpdatedUseCase>()
        val outdatedServiceLogsDeleter = scope.get<OutdatedServiceLogsDeleter>()
        // The constructor takes its arguments by position, so this list must follow the
        // constructor's parameter order rather than the lookup order above. Any lookup that fails
        // above throws before this call runs.
        return InitAppComponentsUseCase(
            storage, deviceIdManager, buildInfoProvider, licenseProvider,
            accountingExchangeProvider, settingsManager, soundManager, deviceAutoDetector,
            fillDefaultDataUseCase, backupDataUseCase, photoMigrator, isAppUpdatedUseCase,
            outdatedServiceLogsDeleter,
        )
    }
}
