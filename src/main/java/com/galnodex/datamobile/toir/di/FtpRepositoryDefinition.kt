/*
 * Tells Koin to build FtpRepository directly, with no Impl class, from the SettingsManager held in
 * the container.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Определение для создания экземпляра класса FtpRepository.
 */
internal object FtpRepositoryDefinition : (Scope, ParametersHolder) -> FtpRepository {
    /**
     * parametersHolder is not read, so arguments passed at get time change nothing.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FtpRepository {
        // SettingsManager is looked up by type and must be bound in a loaded module.
        return FtpRepository(settingsManager = scope.get<SettingsManager>())
    }
}
