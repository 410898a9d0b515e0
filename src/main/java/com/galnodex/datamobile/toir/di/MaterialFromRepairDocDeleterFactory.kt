/*
 * Builds a MaterialFromRepairDocDeleter from a repair document finder, a repair log getter and the
 * material log repository, all resolved from the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialFromRepairDocDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaterialFromRepairDocDeleterFactory : Function2<Scope, ParametersHolder, MaterialFromRepairDocDeleter> {
  /**
   * Koin picks each dependency by its declared constructor parameter type.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MaterialFromRepairDocDeleter = MaterialFromRepairDocDeleter(
    repairDocFinder = scope.get(),
    repairLogFromDocGetter = scope.get(),
    repairMaterialLogDbRepository = scope.get()
  )
}
