/*
 * Creates a RepairMaterialLogSelectedQtyUpdater from three Koin scope dependencies: the repair
 * document finder, the repair log getter and the material log repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogSelectedQtyUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialLogSelectedQtyUpdaterFactory : Function2<Scope, ParametersHolder, RepairMaterialLogSelectedQtyUpdater> {
  /**
   * These are looked up when this runs, so a missing definition throws at creation time.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepairMaterialLogSelectedQtyUpdater = RepairMaterialLogSelectedQtyUpdater(
    repairDocFinder = scope.get(),
    repairLogFromDocGetter = scope.get(),
    repairMaterialLogDbRepository = scope.get()
  )
}
