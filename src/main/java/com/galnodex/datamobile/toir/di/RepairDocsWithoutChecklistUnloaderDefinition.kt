/*
 * Builds a RepairDocsWithoutChecklistUnloader for Koin from the repair document repository and a
 * RepairDocUnloader taken from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocsWithoutChecklistUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocsWithoutChecklistUnloader] dependency. */
internal object RepairDocsWithoutChecklistUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocsWithoutChecklistUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocsWithoutChecklistUnloader {
        // Resolving repairDocUnloader goes through the RepairDocUnloader registration, so
        // everything that definition needs must also be available for this object to be created.
        return RepairDocsWithoutChecklistUnloader(
            repairDocDbRepository = scope.get(),
            repairDocUnloader = scope.get()
        )
    }
}
