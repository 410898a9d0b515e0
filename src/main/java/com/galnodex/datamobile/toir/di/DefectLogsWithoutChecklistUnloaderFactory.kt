/*
 * Builds DefectLogsWithoutChecklistUnloader from the defect log repository and a
 * DefectLogUnloader. Both come from the scope, so this sits on top of the full unloader dependency
 * chain.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogsWithoutChecklistUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectLogsWithoutChecklistUnloader] */
object DefectLogsWithoutChecklistUnloaderFactory :
    Function2<Scope, ParametersHolder, DefectLogsWithoutChecklistUnloader> {
    /**
     * Parameters are unused. Resolving DefectLogUnloader here triggers construction of all its
     * nested unloaders.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DefectLogsWithoutChecklistUnloader {
        // Positional order is the repository first, then the unloader.
        return DefectLogsWithoutChecklistUnloader(
            scope.get(DefectLogDbRepository::class),
            scope.get(DefectLogUnloader::class),
        )
    }
}
