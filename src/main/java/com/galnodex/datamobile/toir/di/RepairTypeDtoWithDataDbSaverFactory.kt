/*
 * Builds a RepairTypeDtoWithDataDbSaver for Koin from two scope-resolved repositories: one for
 * repair types and one linking repair types to checklists.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypeDtoWithDataDbSaver


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypeDtoWithDataDbSaver].
 */
internal object RepairTypeDtoWithDataDbSaverFactory : Function2<Scope, ParametersHolder, RepairTypeDtoWithDataDbSaver> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): RepairTypeDtoWithDataDbSaver {
        // Both repositories are fetched before construction; a missing definition for either makes
        // Koin throw here, so no saver is built with only one.
        val repository = scope.get<RepairTypeDbRepository>()
        val repairTypeToChecklistRepository = scope.get<RepairTypeToChecklistDbRepository>()
        // The two repositories share a type family, so named arguments stop them being swapped if
        // the constructor changes.
        return RepairTypeDtoWithDataDbSaver(
            repairTypeDbRepository = repository,
            repairTypeToChecklistDbRepository = repairTypeToChecklistRepository
        )
    }
}
