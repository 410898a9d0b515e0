/*
 * Gathers node barcode links for each message read from an NFC tag, then loads the nodes those
 * links point to. The messages are looked up one by one in record order, and their links are
 * collected into one list. An ItemNotFound for a message adds nothing, but any other failure stops
 * the loop and is returned. BarcodesNotFound is returned only when no message yields a link, and
 * the node query then runs once over all collected links.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetNodesByNfcUseCase(
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<List<Node>, GetNodesByNfcUseCase.Params>() {
    class Params(val nfcData: NfcData)

    override suspend fun run(params: Params): Either<Failure, List<Node>> {
        /**
         * With no records the loop body never runs, and the empty check below then reports
         * BarcodesNotFound.
         */
        val messages = params.nfcData.records.map { it.message }
        val nodeBarcodes = mutableListOf<NodeBarcode>()

        for (message in messages) {
            val barcodeResult = nodeBarcodeDbRepository.getAllByValue(message)

            // A message without matching barcodes is skipped; other failures abort the search
            val filteredResult = when (barcodeResult) {
                is Either.Left -> when (barcodeResult.a) {
                    is Failure.LocalDb.ItemNotFound -> emptyList()
                    else -> return toLeft(barcodeResult.a)
                }

                is Either.Right -> {
                    barcodeResult.b.map { it.fromDbEntity() }
                }
            }
            // Links from every message build up here, so links found for messages A and B both
            // feed the single node query.
            nodeBarcodes.addAll(filteredResult)
        }

        if (nodeBarcodes.isEmpty()) {
            // joinToString separates items with a comma and a space by default, so the messages A
            // and B are reported as "A, B".
            return toLeft(Failure.Feature.BarcodesNotFound(messages.joinToString()))
        }
        return findNodesByBarcodes(nodeBarcodes)
    }

    private fun findNodesByBarcodes(nodeBarcodes: List<NodeBarcode>): Either<Failure, List<Node>> {
        // Ids follow the order in which the links were collected, so a node reached from two
        // messages appears twice.
        val nodeIds = nodeBarcodes.map { it.nodeId }
        return findNodes(nodeIds)
    }

    private fun findNodes(nodeIds: List<String>): Either<Failure, List<Node>> {
        val result = when (val itemsResult = nodeDbRepository.getAllByIds(nodeIds)) {
            is Either.Left -> return Either.Left(itemsResult.a)
            is Either.Right -> itemsResult.b
        }
        return toRight(result.map { it.fromDbEntity() })
    }
}
