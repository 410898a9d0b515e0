/*
 * Builds a DefectLogLocalUnloader for Koin from the file repository, the defect log repository and
 * settings, all resolved from the calling scope. It has the same Function2 shape as the other
 * factories here.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectLogLocalUnloader] */
object DefectLogLocalUnloaderFactory : Function2<Scope, ParametersHolder, DefectLogLocalUnloader> {
    /**
     * Injection parameters are unused, and each dependency must already be defined in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogLocalUnloader {
        // Positional arguments must keep the constructor's parameter order.
        return DefectLogLocalUnloader(
            scope.get(FileRepository::class),
            scope.get(DefectLogDbRepository::class),
            scope.get(SettingsManager::class),
        )
    }
}
