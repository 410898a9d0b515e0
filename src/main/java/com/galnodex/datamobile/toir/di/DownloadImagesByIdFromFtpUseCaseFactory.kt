/*
 * Builds a DownloadImagesByIdFromFtpUseCase by resolving an FtpRepository and a FileRepository
 * from the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadImagesByIdFromFtpUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadImagesByIdFromFtpUseCase> {
    /**
     * The FtpRepository is resolved first and the FileRepository second, following argument order.
     * If either has no binding, construction stops with a Koin exception.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadImagesByIdFromFtpUseCase =
        DownloadImagesByIdFromFtpUseCase(
            ftpRepository = scope.get(FtpRepository::class, null, null),
            fileRepository = scope.get(FileRepository::class, null, null),
        )
}
