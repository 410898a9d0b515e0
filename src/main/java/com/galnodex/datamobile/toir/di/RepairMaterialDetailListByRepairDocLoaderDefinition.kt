package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialDetailListByRepairDocLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RepairDocFinder is resolved through Koin rather than built here, so its construction stays in
 * one definition. parameters are unused.
 */
internal object RepairMaterialDetailListByRepairDocLoaderDefinition :
    Function2<Scope, ParametersHolder, RepairMaterialDetailListByRepairDocLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairMaterialDetailListByRepairDocLoader {
        return RepairMaterialDetailListByRepairDocLoader(
            scope.get<RepairDocFinder>(),
            scope.get<RepairMaterialLogDbRepository>()
        )
    }
}
