package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания экземпляра UnloadBookItemPhotosToFtpUseCase.
 *
 * Получает из скоупа Koin основные зависимости: FileRepository и FtpRepository,
 * затем передаёт их в конструктор юзкейса.
 */
object UnloadBookItemPhotosToFtpUseCaseFactory : (Scope, ParametersHolder) -> UnloadBookItemPhotosToFtpUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnloadBookItemPhotosToFtpUseCase {
        // Explicit local types tell scope.get() which definition to resolve.
        val fileRepository: FileRepository = scope.get()
        val ftpRepository: FtpRepository = scope.get()
        // Arguments are positional, so their order must match the constructor: file repository
        // first, then the FTP repository.
        return UnloadBookItemPhotosToFtpUseCase(fileRepository, ftpRepository)
    }
}
