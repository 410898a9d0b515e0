/*
 * Builds a DownloadImagesFromYandexDiskUseCase from the YandexDiskRepository and FileRepository
 * bindings of the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromYandexDiskUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadImagesFromYandexDiskUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadImagesFromYandexDiskUseCase> {
    /**
     * It takes the same two dependencies as DownloadImagesByIdFromYandexDiskUseCaseFactory, and
     * only the constructed use case differs. A change to either repository's binding therefore
     * affects both.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadImagesFromYandexDiskUseCase =
        DownloadImagesFromYandexDiskUseCase(
            yandexDiskRepository = scope.get(YandexDiskRepository::class, null, null),
            fileRepository = scope.get(FileRepository::class, null, null),
        )
}
