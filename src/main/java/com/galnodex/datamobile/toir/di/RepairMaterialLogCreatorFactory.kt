/*
 * Builds a RepairMaterialLogCreator from the repair document finder and repair log getter in the
 * Koin scope; unlike the other material-log factories, it passes no material log repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialLogCreatorFactory : Function2<Scope, ParametersHolder, RepairMaterialLogCreator> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepairMaterialLogCreator = RepairMaterialLogCreator(
    repairDocFinder = scope.get(),
    repairLogFromDocGetter = scope.get(),
  )
}
