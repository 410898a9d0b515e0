/*
 * Builds the OperatePhotosUnloader from license and settings access, all four photo unloaders
 * (local, online, FTP, Yandex Disk) and the photo database repository. The four unloaders are
 * resolved from the same scope, so their own definitions must be registered, such as the ones
 * built by the sibling factories in this package. Otherwise Koin fails while resolving this one.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotosUnloaderFactory : Function2<Scope, ParametersHolder, OperatePhotosUnloader> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperatePhotosUnloader {
        // Kotlin evaluates constructor arguments eagerly, so all four nested unloaders and their
        // own dependencies are resolved here, whichever one the unloader later calls.
        return OperatePhotosUnloader(
            licenseProvider = scope.get<LicenseProvider>(),
            settingsManager = scope.get<SettingsManager>(),
            operatePhotosLocalUnloader = scope.get<OperatePhotosLocalUnloader>(),
            operatePhotosOnlineUnloader = scope.get<OperatePhotosOnlineUnloader>(),
            operatePhotosFtpUnloader = scope.get<OperatePhotosFtpUnloader>(),
            operatePhotosYandexDiskUnloader = scope.get<OperatePhotosYandexDiskUnloader>(),
            operatePhotoDbRepository = scope.get<OperatePhotoDbRepository>()
        )
    }
}
