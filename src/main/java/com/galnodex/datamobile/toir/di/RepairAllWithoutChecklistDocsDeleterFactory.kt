/*
 * Wires RepairAllWithoutChecklistDocsDeleter to the repair document and repair log database
 * repositories from the Koin scope, creating one per call.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairAllWithoutChecklistDocsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairAllWithoutChecklistDocsDeleterFactory : Function2<Scope, ParametersHolder,
    RepairAllWithoutChecklistDocsDeleter> {
  /**
   * Koin infers each get() type from the constructor parameter it fills.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepairAllWithoutChecklistDocsDeleter =
    RepairAllWithoutChecklistDocsDeleter(
      repairDocDbRepository = scope.get(),
      repairLogDbRepository = scope.get(),
    )
}
