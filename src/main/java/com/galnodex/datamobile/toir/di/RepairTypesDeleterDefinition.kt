/*
 * Builds a RepairTypesDeleter for Koin from the repair-type-to-checklist and repair type database
 * repositories found in the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypesDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairTypesDeleter] dependency. */
internal object RepairTypesDeleterDefinition : (Scope, ParametersHolder) -> RepairTypesDeleter {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairTypesDeleter {
        // A fresh deleter is returned on each invocation, and how often that happens is set by
        // where this definition is registered.
        return RepairTypesDeleter(
            repairTypeToChecklistDbRepository = scope.get(),
            repairTypeDbRepository = scope.get()
        )
    }
}
