/*
 * Gives Koin the CloudRepository, a CloudRepositoryImpl built over the CloudService found in the
 * container.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.data.repositories.CloudRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию Cloud репозитория файлов.
 */
internal object CloudRepositoryDefinition : (Scope, ParametersHolder) -> CloudRepository  {
    /**
     * The repository module registers this as a single, so every consumer shares the one instance
     * returned here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CloudRepository {
        // Throws if CloudService has no definition in the loaded modules.
        return CloudRepositoryImpl(cloudService = scope.get<CloudService>())
    }
}
