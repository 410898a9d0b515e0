/*
 * Loads one node from the on-device node repository by id and converts it to the Node domain
 * model, so callers receive either a Node or a Failure, never null.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * UseCase для получения Узла по ИД.
 *
 * @property nodeDbRepository: репозиторий Узлов на устройстве.
 */
class GetNodeByIdUseCase(
    private val nodeDbRepository: NodeDbRepository
) : UseCase<Node, GetNodeByIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Node> {
        // getItemById may yield null; flatMap turns a null entity into
        // Failure.LocalDb.ItemNotFound on the Left, while a repository failure skips the lambda.
        return nodeDbRepository.getItemById(params.nodeId)
            .flatMap { it?.fromDbEntity()?.toRight() ?: Failure.LocalDb.ItemNotFound.toLeft() }
    }

    /**
     * Параметры запроса
     *
     * @property nodeId: ИД узла.
     */
    class Params(val nodeId: String)
}
