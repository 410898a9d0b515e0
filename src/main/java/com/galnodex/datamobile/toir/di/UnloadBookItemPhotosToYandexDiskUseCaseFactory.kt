/*
 * Koin factory for the use case that unloads book item photos to Yandex Disk.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для UnloadBookItemPhotosToYandexDiskUseCase.
 *
 * Получает из DI необходимые зависимости и передаёт их в конструктор юзкейса.
 */
object UnloadBookItemPhotosToYandexDiskUseCaseFactory : (Scope, ParametersHolder) -> UnloadBookItemPhotosToYandexDiskUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnloadBookItemPhotosToYandexDiskUseCase {
        // Resolved by the declared types, so Koin looks up FileRepository and YandexDiskRepository
        // definitions in this scope.
        val fileRepository: FileRepository = scope.get()
        val yandexDiskRepository: YandexDiskRepository = scope.get()
        // Arguments are passed by position, so FileRepository must stay first and
        // YandexDiskRepository second to match the use case constructor.
        return UnloadBookItemPhotosToYandexDiskUseCase(fileRepository, yandexDiskRepository)
    }
}
