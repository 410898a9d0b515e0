/*
 * Looks up the units and nodes that share a scanned barcode in the local database, and returns
 * both lists with empty lists turned into null. The formatter runs first, and its output barcode
 * feeds both repository queries. Units are queried before nodes, and the first Left from the
 * formatter or from either query ends the chain and is returned unchanged. Captured local
 * variables carry the barcode and the found lists between the chain steps.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitsAndNodesByBarcodeUseCase(
    private val barcodeFormatter: BarcodeFormatter,
    private val unitDbRepository: UnitDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<GetUnitsAndNodesByBarcodeUseCase.Result, GetUnitsAndNodesByBarcodeUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Result> {
        var rawBarcode = params.barcodeData.value
        var units: List<Unit>? = null
        var nodes: List<Node>? = null

        // Formats the barcode and, on success, replaces rawBarcode with the formatted barcode's raw value.
        return barcodeFormatter.run(params.barcodeData).flatMap {
            rawBarcode = it.rawBarcode
            UseCase.None.toRight()
        }.flatMap {
            // Nodes are queried only after the unit query succeeds, so a unit failure returns
            // without touching the node repository.
            findUnits(rawBarcode).flatMap {
                // Zero matching units are stored as null, so the result has units = null rather
                // than an empty list.
                units = it.takeIf { it.isNotEmpty() }
                findNodes(rawBarcode)
            }
        }.flatMap {
            nodes = it.takeIf { it.isNotEmpty() }
            UseCase.None.toRight()
        }.map { Result(units, nodes) }
    }

    /**
     * Converts each database entity with fromDbEntity and keeps the repository's order; a Left
     * from the repository passes through unchanged.
     */
    private fun findUnits(barcode: String): Either<Failure, List<Unit>> =
        unitDbRepository.getAllByBarcode(barcode).map { it.map { it.fromDbEntity() } }

    private fun findNodes(barcode: String): Either<Failure, List<Node>> =
        nodeDbRepository.getAllByBarcode(barcode).map { it.map { it.fromDbEntity() } }

    class Params(val barcodeData: BarcodeData)
    data class Result(val units: List<Unit>?, val nodes: List<Node>?)
}
