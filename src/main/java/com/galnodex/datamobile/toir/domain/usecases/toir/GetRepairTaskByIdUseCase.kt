/*
 * Reads one repair task from the local database by id and presents it as a RepairDoc via
 * fromTaskDbEntity, the same model type the repair-log lookup produces.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromTaskDbEntity

class GetRepairTaskByIdUseCase(
    private val repairTaskDbRepository: RepairTaskDbRepository
) : UseCase<RepairDoc, GetRepairTaskByIdUseCase.Params>() {
    /**
     * There is no ItemNotFound branch here, unlike the repair-log lookup: the successful value
     * goes straight to fromTaskDbEntity.
     */
    override suspend fun run(params: Params): Either<Failure, RepairDoc> =
        repairTaskDbRepository.getItemById(params.operationId)
            .map { it.fromTaskDbEntity() }

    class Params(val operationId: String)
}
