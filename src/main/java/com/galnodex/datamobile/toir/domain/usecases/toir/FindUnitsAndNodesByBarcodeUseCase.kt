/*
 * Resolves a scanned barcode to the units or the nodes it identifies. The scan is first normalised
 * by BarcodeFormatter. Its raw value is then matched against unit barcodes and, only if none
 * match, against node barcodes. The matching ids are loaded and returned in a SearchData that
 * holds either units or nodes, never both. Each step returns Either, and the first Left ends the
 * search and is passed on unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.entities.toir.SearchData
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class FindUnitsAndNodesByBarcodeUseCase(
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
    private val nodeBarcodeDbRepository: NodeBarcodeDbRepository,
    private val unitDbRepository: UnitDbRepository,
    private val nodeDbRepository: NodeDbRepository,
    private val barcodeFormatter: BarcodeFormatter
) : UseCase<SearchData, FindUnitsAndNodesByBarcodeUseCase.Params>() {

    class Params(val barcodeValue: BarcodeData)

    /**
     * Formatting must succeed before any database lookup runs; a formatter failure is returned
     * without touching the repositories.
     */
    override suspend fun run(params: Params): Either<Failure, SearchData> {
        return when (val formatted = barcodeFormatter.run(params.barcodeValue)) {
            is Either.Left -> Either.Left(formatted.a)
            is Either.Right -> {
                val barcode = formatted.b
                // Units take priority: when the raw value matches at least one unit barcode, node
                // barcodes are never queried, even if the same value is also registered for a
                // node.
                when (val unitBarcodesResult = findUnitBarcodes(barcode.rawBarcode)) {
                    is Either.Left -> Either.Left(unitBarcodesResult.a)
                    is Either.Right -> {
                        val unitBarcodes = unitBarcodesResult.b
                        when (unitBarcodes.isNotEmpty()) {
                            true -> {
                                findUnitsByBarcodes(unitBarcodes)
                            }

                            else -> {
                                // Example: a raw value with no unit barcode but two node barcode
                                // rows yields SearchData with an empty unit list and the nodes for
                                // those two nodeIds. With no rows in either table, the result is
                                // BarcodesNotFound carrying the raw value.
                                when (val nodeBarcodesResult = findNodeBarcodes(barcode.rawBarcode)) {
                                    is Either.Left -> Either.Left(nodeBarcodesResult.a)
                                    is Either.Right -> {
                                        val nodeBarcodes = nodeBarcodesResult.b
                                        when (nodeBarcodes.isNotEmpty()) {
                                            true -> findNodesByBarcodes(nodeBarcodes)
                                            else -> Failure.Feature.BarcodesNotFound(barcode.rawBarcode)
                                                .toLeft()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the unit barcode records whose value equals barcodeValue and converts each one to
     * the domain model. An empty list is a normal Right result, not a failure; the caller uses it
     * to decide whether to fall back to nodes.
     */
    private fun findUnitBarcodes(
        barcodeValue: String
    ): Either<Failure, List<UnitBarcode>> {
        return when (val allByValue = unitBarcodeDbRepository.getAllByValue(barcodeValue)) {
            is Either.Left -> Either.Left(allByValue.a)
            is Either.Right -> allByValue.b.map { it.fromDbEntity() }.toRight()
        }
    }

    private fun findNodeBarcodes(
        barcodeValue: String
    ): Either<Failure, List<NodeBarcode>> {
        return when (val allByValue = nodeBarcodeDbRepository.getAllByValue(barcodeValue)) {
            is Either.Left -> Either.Left(allByValue.a)
            is Either.Right -> allByValue.b.map { it.fromDbEntity() }.toRight()
        }
    }

    /**
     * Ids are collected in barcode order without removing duplicates, so two barcodes for unit u1
     * send [u1, u1] to the repository.
     */
    private fun findUnitsByBarcodes(
        unitBarcodes: List<UnitBarcode>
    ): Either<Failure, SearchData> {
        return findUnits(unitBarcodes.map { it.unitId }).map { foundUnits ->
            SearchData(foundUnits, emptyList())
        }
    }

    private fun findNodesByBarcodes(
        nodeBarcodes: List<NodeBarcode>
    ): Either<Failure, SearchData> {
        return findNodes(nodeBarcodes.map { it.nodeId }).map { foundNodes ->
            SearchData(emptyList(), foundNodes)
        }
    }

    /**
     * Loads the units for the given ids in one repository call and converts them from database
     * entities; findNodes below does the same for nodes.
     */
    private fun findUnits(unitIds: List<String>): Either<Failure, List<Unit>> {
        return when (val allByIds = unitDbRepository.getAllByIds(unitIds)) {
            is Either.Left -> Either.Left(allByIds.a)
            is Either.Right -> allByIds.b.map { it.fromDbEntity() }.toRight()
        }
    }

    private fun findNodes(nodeIds: List<String>): Either<Failure, List<Node>> {
        return when (val allByIds = nodeDbRepository.getAllByIds(nodeIds)) {
            is Either.Left -> Either.Left(allByIds.a)
            is Either.Right -> allByIds.b.map { it.fromDbEntity() }.toRight()
        }
    }
}
