/*
 * Sets the stored status of one repair document by passing the id and new status from Params to
 * the database repository, then returns the repository's Failure or None unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

class UpdateRepairDocStatusUseCase(
    private val repairDocDbRepository: RepairDocDbRepository
) : UseCase<UseCase.None, UpdateRepairDocStatusUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, UseCase.None>
        = repairDocDbRepository.updateStatus(params.repairDocId, params.repairDocStatus)

    /**
     * Holds the id of the document to update and the status to store for it.
     */
    data class Params(
        val repairDocId: String,
        val repairDocStatus: RepairDocStatus
    )
}
