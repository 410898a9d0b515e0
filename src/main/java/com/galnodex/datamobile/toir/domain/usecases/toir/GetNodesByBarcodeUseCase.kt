/*
 * Resolves a scanned barcode to the nodes linked to it, in three stages chained through Either.
 * The raw scan is formatted first, then barcode link records are looked up by the formatted value,
 * and then the nodes are loaded by the node ids those links carry. Each stage returns its Left at
 * once, so a later stage runs only after the earlier ones succeed. An empty link list is turned
 * into a BarcodesNotFound failure before any node query is made.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetNodesByBarcodeUseCase(
    private val barcodeFormatter: BarcodeFormatter,
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<List<Node>, GetNodesByBarcodeUseCase.Params>() {
    class Params(val barcodeData: BarcodeData)

    override suspend fun run(params: Params): Either<Failure, List<Node>> {
        /**
         * A formatter failure is passed on unchanged; after this step only the formatted barcode's
         * rawBarcode is used.
         */
        val barcodeFormatterResult = barcodeFormatter.run(params.barcodeData)
        val barcode = when (barcodeFormatterResult) {
            is Either.Left -> return Either.Left(barcodeFormatterResult.a)
            is Either.Right -> barcodeFormatterResult.b
        }

        val nodeBarcodesResult = findNodeBarcodes(barcode.rawBarcode)
        val nodeBarcodes = when (nodeBarcodesResult) {
            is Either.Left -> return Either.Left(nodeBarcodesResult.a)
            is Either.Right -> nodeBarcodesResult.b
        }

        /**
         * An empty result is reported as BarcodesNotFound with the searched value, so callers get
         * a Left rather than an empty Right list.
         */
        if (nodeBarcodes.isEmpty()) {
            return toLeft(Failure.Feature.BarcodesNotFound(barcode.rawBarcode))
        }
        return findNodesByBarcodes(nodeBarcodes)
    }

    private fun findNodeBarcodes(value: String): Either<Failure, List<NodeBarcode>> {
        val result = when (val itemsResult = nodeBarcodeDbRepository.getAllByValue(value)) {
            is Either.Left -> return Either.Left(itemsResult.a)
            is Either.Right -> itemsResult.b
        }
        // Db entities are converted to domain links only when the repository succeeds; its failure
        // is returned without conversion.
        return toRight(result.map { it.fromDbEntity() })
    }

    private fun findNodesByBarcodes(nodeBarcodes: List<NodeBarcode>): Either<Failure, List<Node>> {
        // Ids are passed in link order with no deduplication, so a node linked by two barcode
        // records puts its id into the query twice.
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
