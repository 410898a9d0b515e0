/*
 * Creates a RepairMaterialLogDeleter that receives only the material log repository from the Koin
 * scope, with no document finder or log getter.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialLogDeleterFactory : Function2<Scope, ParametersHolder, RepairMaterialLogDeleter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepairMaterialLogDeleter = RepairMaterialLogDeleter(
    repairMaterialLogDbRepository = scope.get()
  )
}
