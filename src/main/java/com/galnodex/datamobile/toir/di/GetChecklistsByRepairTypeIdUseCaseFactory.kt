/*
 * Supplies GetChecklistsByRepairTypeIdUseCase with three repositories looked up in the Koin scope
 * by type, building a new instance on every invocation.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.GetChecklistsByRepairTypeIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetChecklistsByRepairTypeIdUseCaseFactory : Function2<Scope, ParametersHolder, GetChecklistsByRepairTypeIdUseCase> {
  /**
   * Lookups happen at creation, so a missing repository definition fails here, not when the use
   * case runs.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetChecklistsByRepairTypeIdUseCase =
    GetChecklistsByRepairTypeIdUseCase(
      repairDocToChecklistDocDbRepository = scope.get(),
      repairTypeToChecklistDbRepository = scope.get(),
      checklistDocDbRepository = scope.get()
    )
}
