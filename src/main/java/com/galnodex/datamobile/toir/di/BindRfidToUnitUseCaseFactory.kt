/*
 * Creates a BindRfidToUnitUseCase from the Koin scope. It pairs the shared RFID uniqueness check
 * with the unit RFID repository instead of the node one.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitNodeRfidUniqueUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.BindRfidToUnitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BindRfidToUnitUseCaseFactory :
    Function2<Scope, ParametersHolder, BindRfidToUnitUseCase> {
    /**
     * The arguments are passed by position, so their order must follow the use case's constructor,
     * and the parameters holder is ignored.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): BindRfidToUnitUseCase =
        BindRfidToUnitUseCase(
            scope.get<IsUnitNodeRfidUniqueUseCase>(),
            scope.get<UnitRfidDbRepository>()
        )
}
