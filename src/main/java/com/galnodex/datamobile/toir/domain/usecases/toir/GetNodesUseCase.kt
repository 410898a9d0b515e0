/*
 * Loads nodes as domain models: all nodes when unitId is null, otherwise only the nodes returned
 * for that unit id, with a repository failure passed on unconverted.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetNodesUseCase(
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<List<Node>, GetNodesUseCase.Params>() {
    class Params(val unitId: String?)

    override suspend fun run(params: Params): Either<Failure, List<Node>> {
        /**
         * unitId is a val of Params, so the smart cast to String in the else branch holds; for
         * example, null calls getAll and "U1" calls getAllByUnitId("U1").
         */
        val result = when (val itemsResult = if (params.unitId == null) nodeDbRepository.getAll()
        else nodeDbRepository.getAllByUnitId(params.unitId)) {
            is Either.Left -> return Either.Left(itemsResult.a)
            is Either.Right -> itemsResult.b
        }
        /**
         * Each db entity is mapped to its domain model in repository order.
         */
        return toRight(result.map { it.fromDbEntity() })
    }
}
