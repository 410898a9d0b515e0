/*
 * Builds a DownloadImagesByIdFromYandexDiskUseCase from a YandexDiskRepository and a
 * FileRepository resolved in the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadImagesByIdFromYandexDiskUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadImagesByIdFromYandexDiskUseCase> {
    /**
     * Apart from YandexDiskRepository standing in for FtpRepository, this wiring matches
     * DownloadImagesByIdFromFtpUseCaseFactory. Both use cases therefore draw on the same
     * FileRepository binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadImagesByIdFromYandexDiskUseCase =
        DownloadImagesByIdFromYandexDiskUseCase(
            yandexDiskRepository = scope.get(YandexDiskRepository::class, null, null),
            fileRepository = scope.get(FileRepository::class, null, null),
        )
}
