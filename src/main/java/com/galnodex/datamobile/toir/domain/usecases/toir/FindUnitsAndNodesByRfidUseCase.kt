/*
 * Resolves the first scanned RFID tag to either units or nodes in the local database. run first
 * asks the unit RFID repository for links carrying the tag's epcId, and only when that list is
 * empty does it query the node RFID repository, so a tag that matches units never yields nodes.
 * The ids from the matched links are then loaded in bulk through the unit or node repository and
 * wrapped in SearchData, with the other list left empty. A repository failure is passed through
 * unchanged, and when neither lookup matches, the result is RfidsNotFound.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.entities.toir.SearchData
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class FindUnitsAndNodesByRfidUseCase(
    private val unitRfidDbRepository: UnitRfidDbRepository,
    private val nodeRfidDbRepository: NodeRfidDbRepository,
    private val unitDbRepository: UnitDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<SearchData, FindUnitsAndNodesByRfidUseCase.Params>() {

    class Params(val rfidData: RfidData)

    /**
     * Example: a tag linked to two units and one node returns SearchData built from the unit
     * lookup alone, and the node repository is never queried. With no tickets, both lookups give
     * empty lists, so the result is RfidsNotFound.
     */
    override suspend fun run(params: Params): Either<Failure, SearchData> =
        when (val unitRfidsResult = findUnitRfids(params.rfidData)) {
            is Either.Left -> Either.Left(unitRfidsResult.a)
            is Either.Right -> {
                val unitRfids = unitRfidsResult.b
                if (unitRfids.isNotEmpty())
                    findUnitsByRfids(unitRfids)
                else
                    when (val nodeRfidsResult = findNodeRfids(params.rfidData)) {
                        is Either.Left -> Either.Left(nodeRfidsResult.a)
                        is Either.Right -> {
                            val nodeRfids = nodeRfidsResult.b
                            if (nodeRfids.isNotEmpty())
                                findNodesByRfids(nodeRfids)
                            else
                                Failure.Feature.RfidsNotFound(params.rfidData.tickets.firstOrNull()?.epcId ?: "").toLeft()
                        }
                    }
            }
        }


    /**
     * Only the first ticket is read and later tickets are ignored. A null epcId becomes a Left
     * rather than an empty list, so run stops there without trying nodes.
     */
    private fun findUnitRfids(rfidData: RfidData): Either<Failure, List<UnitRfid>> {
        val res: Either<Failure, List<UnitRfid>> = when {
            rfidData.tickets.isEmpty() -> emptyList<UnitRfid>().toRight()
            else -> rfidData.tickets.first().epcId?.let { epcId ->
                when (val unitRfidsDbEntityResult = unitRfidDbRepository.getAllByValue(epcId)) {
                    is Either.Left -> Either.Left(unitRfidsDbEntityResult.a)
                    is Either.Right -> unitRfidsDbEntityResult.b.map { it.fromDbEntity() }.toRight()
                }
            } ?: Failure.Feature.RfidsNotFound(rfidData.tickets.firstOrNull()?.epcId ?: "").toLeft()
        }

        return res
    }

    /**
     * Follows the same rules as findUnitRfids, but the node links are returned as database
     * entities without mapping to a domain model.
     */
    private fun findNodeRfids(rfidData: RfidData): Either<Failure, List<NodeRfidDbEntity>> {
        val res = when {
            rfidData.tickets.isEmpty() -> emptyList<NodeRfidDbEntity>().toRight()
            else -> rfidData.tickets.first().epcId?.let { epcId ->
                nodeRfidDbRepository.getAllByValue(epcId)
            } ?: Failure.Feature.RfidsNotFound(rfidData.tickets.firstOrNull()?.epcId ?: "").toLeft()
        }

        return res
    }

    /**
     * Builds the unit id list from the links and maps each loaded entity to the domain model. A
     * failure from the id lookup passes through map untouched.
     */
    private fun findUnitsByRfids(unitRfids: List<UnitRfid>): Either<Failure, SearchData> =
        (findUnits(unitRfids.map { it.unitId })).map { foundUnitsDbEntity ->
            SearchData(
                units = foundUnitsDbEntity.map { it.fromDbEntity() },
                nodes = emptyList(),
            )
        }

    /**
     * Unwraps the id lookup by hand to map each entity to Node, then wraps the list as nodes-only
     * SearchData.
     */
    private fun findNodesByRfids(nodeRfids: List<NodeRfidDbEntity>): Either<Failure, SearchData> {
        val nodes: Either<Failure, List<Node>> = when (val foundNodesResult = findNodes(nodeRfids.map { it.nodeId })) {
            is Either.Left -> Either.Left(foundNodesResult.a)
            is Either.Right -> foundNodesResult.b.map { nodeDbEntity -> nodeDbEntity.fromDbEntity() }.toRight()
        }

        return nodes.map { foundNodes -> SearchData(units = emptyList(), nodes = foundNodes) }
    }

    private fun findUnits(unitIds: List<String>): Either<Failure, List<UnitDbEntity>> =
        unitDbRepository.getAllByIds(unitIds)

    private fun findNodes(nodeIds: List<String>): Either<Failure, List<NodeDbEntity>> =
        nodeDbRepository.getAllByIds(nodeIds)
}
