/*
 * Builds the FTP exchange loader for Koin from six scope-resolved collaborators: the network
 * manager, the FTP and file repositories, the FTP image and preview download use cases, and the
 * local data loader. Each invoke call asks the scope again, so whether instances are shared
 * depends on how those types are registered.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromFtpLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromFtpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExchangeFilesFromFtpLoaderFactory : Function2<Scope, ParametersHolder, ExchangeFilesFromFtpLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExchangeFilesFromFtpLoader {
        // Images come before previews here, while the Yandex Disk factory passes them in the
        // opposite order; each matches its own loader's constructor.
        return ExchangeFilesFromFtpLoader(
            scope.get<NetworkManager>(),
            scope.get<FtpRepository>(),
            scope.get<FileRepository>(),
            scope.get<DownloadImagesFromFtpUseCase>(),
            scope.get<DownloadPreviewsFromFtpUseCase>(),
            scope.get<LocalDataLoader>(),
        )
    }
}
