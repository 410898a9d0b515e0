/*
 * Builds a DownloadPreviewsFromYandexDiskUseCase from the YandexDiskRepository and FileRepository
 * bindings of the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromYandexDiskUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadPreviewsFromYandexDiskUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadPreviewsFromYandexDiskUseCase> {
    /**
     * This mirrors DownloadPreviewsFromFtpUseCaseFactory with YandexDiskRepository in place of
     * FtpRepository. The YandexDiskRepository is resolved before the FileRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadPreviewsFromYandexDiskUseCase =
        DownloadPreviewsFromYandexDiskUseCase(
            yandexDiskRepository = scope.get(YandexDiskRepository::class, null, null),
            fileRepository = scope.get(FileRepository::class, null, null),
        )
}
