/*
 * Lists repair types from the local database, either all of them or only those for one unit group,
 * and converts each entity into a RepairType. Whether unitGroupId is null decides which repository
 * query runs.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetRepairTypesByUnitGroupIdUseCase(
    private val repairTypeDbRepository: RepairTypeDbRepository
) : UseCase<List<RepairType>, GetRepairTypesByUnitGroupIdUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, List<RepairType>> =
        when {
            // A null unitGroupId means no filter, so getList returns every repair type. Any
            // non-null id goes to getListByUnitGroup, and the smart cast lets it be passed as a
            // String.
            params.unitGroupId == null -> repairTypeDbRepository.getList()
            else -> repairTypeDbRepository.getListByUnitGroup(params.unitGroupId)
        }
            .map { list -> list.map { it.fromDbEntity() } }

    class Params(val unitGroupId: String?)
}
