/*
 * Looks up units and nodes for every message in an NFC tag's records and merges the matches into
 * one unit list and one node list. Each message is queried separately, first against the unit
 * repository and then against the node repository. Matches are appended in message order without
 * removing duplicates, so an item matched by two messages appears twice. Not-found counts as zero
 * matches for that message, any other failure is returned as the result, and empty merged lists
 * come back as null.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitsAndNodesByNfcUseCase(
    private val unitDbRepository: UnitDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<GetUnitsAndNodesByNfcUseCase.Result, GetUnitsAndNodesByNfcUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Result> {
        // Only each record's message text is used; with no records both lists stay empty, and the
        // result holds two nulls.
        val nfcMessages = params.nfcData.records.map { it.message }
        // The node lookup runs only if every unit lookup either succeeded or was not found.
        return findUnits(nfcMessages).flatMap { unitList ->
            findNodes(nfcMessages).map { nodeList ->
                Result(
                    units = unitList.takeIf { it.isNotEmpty() },
                    nodes = nodeList.takeIf { it.isNotEmpty() }
                )
            }
        }
    }

    // Items not found for a message are skipped; any other failure aborts the search.
    private fun findUnits(nfcMessages: List<String>): Either<Failure, List<Unit>> {
        val results: MutableList<Unit> = mutableListOf()
        nfcMessages.forEach {
            val found = when (val result = unitDbRepository.getAllByBarcode(it)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure !is Failure.LocalDb.ItemNotFound) {
                        // This return is non-local: it exits findUnits from inside the forEach
                        // lambda and discards the units gathered for earlier messages.
                        return failure.toLeft()
                    }
                    emptyList()
                }
                is Either.Right -> result.b.map { it.fromDbEntity() }
            }
            // Example: if messages A and B match two units and none (B not found), the list ends
            // with those two units.
            results.addAll(found)
        }
        return results.toRight()
    }

    // Items not found for a message are skipped; any other failure aborts the search.
    private fun findNodes(nfcMessages: List<String>): Either<Failure, List<Node>> {
        val results: MutableList<Node> = mutableListOf()
        nfcMessages.forEach {
            val found = when (val result = nodeDbRepository.getAllByBarcode(it)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure !is Failure.LocalDb.ItemNotFound) {
                        return failure.toLeft()
                    }
                    emptyList()
                }
                is Either.Right -> result.b.map { it.fromDbEntity() }
            }
            // The list follows message order, and within each message it follows the repository's
            // order.
            results.addAll(found)
        }
        return results.toRight()
    }

    class Params(val nfcData: NfcData)
    /**
     * Each list is null rather than empty when nothing matched.
     */
    data class Result(val units: List<Unit>?, val nodes: List<Node>?)
}
