/*
 * Builds a DownloadImagesFromFtpUseCase for Koin from the FtpRepository and FileRepository that
 * the calling scope resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromFtpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadImagesFromFtpUseCaseFactory : (Scope, ParametersHolder) -> DownloadImagesFromFtpUseCase {
    /**
     * Both repositories are passed by position, FTP first and file second; the parameters holder
     * is unused, so callers cannot supply other instances at resolution time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadImagesFromFtpUseCase =
        DownloadImagesFromFtpUseCase(scope.get<FtpRepository>(), scope.get<FileRepository>())
}
