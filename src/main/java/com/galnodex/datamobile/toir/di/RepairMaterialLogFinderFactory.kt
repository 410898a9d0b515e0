/*
 * Builds a RepairMaterialLogFinder from the Koin scope's repair document finder, repair log getter
 * and material log repository, the same three that both quantity updaters receive.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialLogFinderFactory : Function2<Scope, ParametersHolder, RepairMaterialLogFinder> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepairMaterialLogFinder = RepairMaterialLogFinder(
    repairDocFinder = scope.get(),
    repairLogFromDocGetter = scope.get(),
    repairMaterialLogDbRepository = scope.get()
  )
}
