/*
 * Wires DeleteRepairChecklistsByRepairDocIdUseCase to three database repositories taken from the
 * Koin scope; the function shape lets the object serve as a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteRepairChecklistsByRepairDocIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteRepairChecklistsByRepairDocIdUseCaseFactory : Function2<Scope, ParametersHolder,
    DeleteRepairChecklistsByRepairDocIdUseCase> {
  /**
   * Each get() infers its type from the named constructor parameter it fills.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteRepairChecklistsByRepairDocIdUseCase =
      DeleteRepairChecklistsByRepairDocIdUseCase(
        repairDocToChecklistDocDbRepository = scope.get(),
        checklistDocDbRepository = scope.get(),
        checklistLogDbRepository = scope.get(),
      )
}
