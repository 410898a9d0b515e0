/*
 * Creates a BindRfidToNodeUseCase from the Koin scope it is called with. It pairs the shared RFID
 * uniqueness check with the node RFID database repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitNodeRfidUniqueUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.BindRfidToNodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BindRfidToNodeUseCaseFactory :
    Function2<Scope, ParametersHolder, BindRfidToNodeUseCase> {
    /**
     * Call-time parameters are unused. Each scope.get resolves from the scope and throws if that
     * type has no definition there.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): BindRfidToNodeUseCase =
        BindRfidToNodeUseCase(
            scope.get<IsUnitNodeRfidUniqueUseCase>(),
            scope.get<NodeRfidDbRepository>()
        )
}
