/*
 * Builds the Yandex Disk exchange loader for Koin in the same way as the FTP factory.
 * YandexDiskRepository and the Yandex Disk preview and image download use cases take the place of
 * their FTP counterparts, next to the network manager, the file repository and the local data
 * loader.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromYandexDiskLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromYandexDiskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExchangeFilesFromYandexDiskLoaderFactory : Function2<Scope, ParametersHolder, ExchangeFilesFromYandexDiskLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExchangeFilesFromYandexDiskLoader {
        // The previews use case comes before the images one here, the reverse of the FTP factory.
        // Copying argument lists between the two factories therefore needs care to keep each in
        // its constructor's order.
        return ExchangeFilesFromYandexDiskLoader(
            scope.get<NetworkManager>(),
            scope.get<YandexDiskRepository>(),
            scope.get<FileRepository>(),
            scope.get<DownloadPreviewsFromYandexDiskUseCase>(),
            scope.get<DownloadImagesFromYandexDiskUseCase>(),
            scope.get<LocalDataLoader>(),
        )
    }
}
