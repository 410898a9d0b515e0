/*
 * Builds a RepairMaterialValuesDeleter around the scope's RepairMaterialValueDbRepository, its
 * only dependency; the parameters holder is not read, and each call returns a new deleter
 * instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialValuesDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialValuesDeleterFactory : Function2<Scope, ParametersHolder, RepairMaterialValuesDeleter> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairMaterialValuesDeleter {
        return RepairMaterialValuesDeleter(
            repairMaterialValueDbRepository = scope.get<RepairMaterialValueDbRepository>()
        )
    }
}
