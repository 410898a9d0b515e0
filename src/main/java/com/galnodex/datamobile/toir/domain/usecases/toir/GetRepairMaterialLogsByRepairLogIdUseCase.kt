/*
 * Fetches every material log tied to one repair log from the local database and turns each stored
 * entity into a RepairMaterialLog with fromDbEntity. The repository decides which rows match
 * repairLogId; this code only converts them and keeps their order.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetRepairMaterialLogsByRepairLogIdUseCase(
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository
) : UseCase<List<RepairMaterialLog>, GetRepairMaterialLogsByRepairLogIdUseCase.Params>() {
    /**
     * The outer map works on the Either and the inner map on the list inside it, so an empty list
     * stays an empty success rather than becoming a failure.
     */
    override suspend fun run(params: Params): Either<Failure, List<RepairMaterialLog>> =
        repairMaterialLogDbRepository.getAllByRepairLogId(params.repairLogId)
            .map { list -> list.map { it.fromDbEntity() } }

    class Params(val repairLogId: String)
}
