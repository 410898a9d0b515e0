package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareRepairDataUseCase

/**
 * Prepares the repair data for the current unit, node, operation and location.
 */
internal suspend fun RepairViewModelImpl.loadDataResult(): Either<Failure, PrepareRepairDataUseCase.Result> {
    // Params are positional, so the order unitId, nodeId, operationId, location must match;
    // swapping two ids still compiles if they share a type.
    return prepareRepairDataUseCase.run(
        PrepareRepairDataUseCase.Params(
            unitId,
            nodeId,
            operationId,
            location
        )
    )
}
