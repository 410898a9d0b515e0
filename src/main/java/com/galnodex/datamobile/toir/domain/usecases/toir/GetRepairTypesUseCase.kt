/*
 * Builds the same repair type lists as the unit-group lookup: all types when unitGroupId is null,
 * otherwise those of the given group, each converted by fromDbEntity. The repository query sits in
 * getList, which is public, so callers can also get the raw RepairTypeDbEntityWithData entities
 * without conversion.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetRepairTypesUseCase(
    private val repairTypeDbRepository: RepairTypeDbRepository
) : UseCase<List<RepairType>, GetRepairTypesUseCase.Params>() {
    /**
     * A Left is recreated with the same failure so that its type matches the converted list. A
     * Right list is mapped element by element, keeping its order.
     */
    override suspend fun run(params: Params): Either<Failure, List<RepairType>> =
        when (val result = getList(params.unitGroupId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.b.map { it.fromDbEntity() }.toRight()
        }

    /**
     * This function is not suspending, so both repository calls it makes must be plain blocking
     * calls.
     */
    fun getList(unitGroupId: String?): Either<Failure, List<RepairTypeDbEntityWithData>> = when {
        unitGroupId == null -> repairTypeDbRepository.getList()
        else -> repairTypeDbRepository.getListByUnitGroup(unitGroupId)
    }

    class Params(val unitGroupId: String?)
}
