/*
 * Creates a RepairMaterialLogUsedQtyUpdater with the same three dependencies as the
 * selected-quantity updater, all resolved from the Koin scope on each invocation.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogUsedQtyUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialLogUsedQtyUpdaterFactory : Function2<Scope, ParametersHolder, RepairMaterialLogUsedQtyUpdater> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepairMaterialLogUsedQtyUpdater = RepairMaterialLogUsedQtyUpdater(
    repairDocFinder = scope.get(),
    repairLogFromDocGetter = scope.get(),
    repairMaterialLogDbRepository = scope.get()
  )
}
