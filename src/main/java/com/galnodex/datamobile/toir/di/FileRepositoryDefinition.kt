/*
 * Supplies the FileRepository to Koin as a FileRepositoryImpl over the FileStorage resolved from
 * the container.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория файлов хранилища TSD.
 */
internal object FileRepositoryDefinition : (Scope, ParametersHolder) -> FileRepository  {
    /**
     * Registered as a single. YandexDiskRepositoryDefinition also resolves FileRepository, so it
     * receives this same instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FileRepository {
        // Throws if FileStorage has no binding.
        return FileRepositoryImpl(fileStorage = scope.get<FileStorage>())
    }
}
