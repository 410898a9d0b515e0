/*
 * Gives Koin a factory function for PrepareRepairDataUseCase. Its seven dependencies come from the
 * resolving scope: a repository, a finder, three lookup use cases, a save use case and a session
 * provider. Each one is first fetched into a local and then passed in constructor order.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTypesByUnitGroupIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareRepairDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that wires seven dependencies from scope. Parameters are never read.
 */
internal object PrepareRepairDataUseCaseDefinition : Function2<Scope, ParametersHolder, PrepareRepairDataUseCase> {
    /**
     * If any get fails, it throws before the constructor runs, so no use case is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrepareRepairDataUseCase {
        // Dependencies are resolved in this order before being passed to the constructor
        val repairDocFinder = scope.get<RepairDocFinder>()
        // RepairDocFinderDefinition also asks scope for this repository type, so it can be
        // requested twice in one invoke.
        val repairDocRepository = scope.get<RepairDocDbRepository>()
        val getUnitByIdUseCase = scope.get<GetUnitByIdUseCase>()
        val getNodeByIdUseCase = scope.get<GetNodeByIdUseCase>()
        val getRepairTypesByUnitGroupIdUseCase = scope.get<GetRepairTypesByUnitGroupIdUseCase>()
        val saveRepairDocAndLogUseCase = scope.get<SaveRepairDocAndLogUseCase>()
        val sessionProvider = scope.get<SessionProvider>()
        // The constructor order differs from the resolution order above: the repository comes
        // first and the finder second. Reordering the locals does not change which argument each
        // becomes.
        return PrepareRepairDataUseCase(
            repairDocRepository,
            repairDocFinder,
            getUnitByIdUseCase,
            getNodeByIdUseCase,
            getRepairTypesByUnitGroupIdUseCase,
            saveRepairDocAndLogUseCase,
            sessionProvider
        )
    }
}
