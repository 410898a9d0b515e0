/*
 * Builds a RepairDocsDeleter for Koin from the RepairTaskDbRepository and RepairDocDbRepository
 * held in the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocsDeleterFactory : (Scope, ParametersHolder) -> RepairDocsDeleter {
    /**
     * The task repository is passed before the document repository; parameters are ignored, and a
     * missing definition makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairDocsDeleter =
        RepairDocsDeleter(scope.get<RepairTaskDbRepository>(), scope.get<RepairDocDbRepository>())
}
