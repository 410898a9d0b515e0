/*
 * Builds a DownloadPreviewsFromFtpUseCase from the FtpRepository and FileRepository bindings of
 * the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromFtpUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadPreviewsFromFtpUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadPreviewsFromFtpUseCase> {
    /**
     * Both lookups pass no qualifier and no parameters. Each invocation returns a new use case,
     * while the repositories are whatever instances Koin hands back for those types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadPreviewsFromFtpUseCase =
        DownloadPreviewsFromFtpUseCase(
            ftpRepository = scope.get(FtpRepository::class, null, null),
            fileRepository = scope.get(FileRepository::class, null, null),
        )
}
