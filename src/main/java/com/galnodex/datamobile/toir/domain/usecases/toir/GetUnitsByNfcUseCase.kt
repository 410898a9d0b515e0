/*
 * Treats the message of each NFC record as a barcode value, collects every unit barcode stored
 * under those values, and loads the units those barcodes point to. The lookups run one value at a
 * time in run. The gathered barcode entries are then reduced to unit ids by findUnitsByBarcodes
 * and resolved by findUnits in a single repository call.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Finds units whose barcodes match the messages of the NFC records.
 */
class GetUnitsByNfcUseCase(
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
    private val unitDbRepository: UnitDbRepository
) : UseCase<List<Unit>, GetUnitsByNfcUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<Unit>> {
        val barcodes = params.nfcData.records.map { it.message }

        val unitBarcodeList = mutableListOf<UnitBarcode>()
        for (barcode in barcodes) {
            // A value with no stored barcode yields ItemNotFound and is skipped, so one unknown
            // tag message does not hide matches for the others; any other failure ends the loop
            // and is returned at once.
            when (val result = unitBarcodeDbRepository.getAllByValue(barcode)) {
                is Either.Left -> {
                    when (val failure = result.a) {
                        is Failure.LocalDb.ItemNotFound -> { }
                        else -> return failure.toLeft()
                    }
                }
                is Either.Right ->
                    unitBarcodeList.addAll(result.b.map { it.fromDbEntity() })
            }
        }

        // An empty list means no value matched, which includes the case where there are no records
        // at all; the failure then lists all the messages joined with commas.
        return if(unitBarcodeList.isNotEmpty()) findUnitsByBarcodes(unitBarcodeList)
        else Failure.Feature.BarcodesNotFound(barcodes.joinToString()).toLeft()
    }

    private fun findUnitsByBarcodes(unitBarcodes: List<UnitBarcode>): Either<Failure, List<Unit>> {
        return findUnits(unitBarcodes.map { it.unitId })
    }

    private fun findUnits(unitIds: List<String>): Either<Failure, List<Unit>> {
        return unitDbRepository.getAllByIds(unitIds)
            .flatMap { unitsDbEntities -> unitsDbEntities.map { it.fromDbEntity() }.toRight() }
    }

    class Params(
        val nfcData: NfcData
    )
}
