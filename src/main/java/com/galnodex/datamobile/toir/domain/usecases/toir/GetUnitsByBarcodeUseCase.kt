/*
 * Resolves a scanned barcode to the units stored under it and classifies the outcome by how many
 * were found. The formatter turns the raw scan data into a barcode, and its raw value is looked up
 * in the unit repository. The found entities are converted to unit models, and handleFoundUnits
 * picks one of three Result cases. A Left from the formatter or the repository passes through the
 * flatMap chain untouched, so a failed lookup is never reported as NotFound.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitsByBarcodeUseCase(
    private val barcodeFormatter: BarcodeFormatter,
    private val unitDbRepository: UnitDbRepository
) : UseCase<GetUnitsByBarcodeUseCase.Result, GetUnitsByBarcodeUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Result> {
        return barcodeFormatter.run(params.barcodeData)
            .flatMap { barcode ->
                unitDbRepository.getAllByBarcode(barcode = barcode.rawBarcode)
                    .flatMap {
                        it.map { barcode -> barcode.fromDbEntity() }.toRight()
                    }
            }.flatMap { foundUnits ->
                handleFoundUnits(foundUnits)
            }
    }

    /**
     * Chooses the case by list size: zero units gives NotFound, exactly one gives OneUnitFound
     * with that unit, and two or more (say three) give ManyUnitsFound carrying all three.
     */
    private fun handleFoundUnits(barcodeWithUnits: List<Unit>): Either<Failure, Result> {
        return if (barcodeWithUnits.isEmpty()) Result.NotFound.toRight()
        else if (barcodeWithUnits.size == 1) Result.OneUnitFound(barcodeWithUnits.first()).toRight()
        else Result.ManyUnitsFound(barcodeWithUnits).toRight()
    }

    data class Params(
        val barcodeData: BarcodeData
    )

    sealed class Result {
        object NotFound : Result()
        data class OneUnitFound(val unit: Unit) : Result()
        data class ManyUnitsFound(val units: List<Unit>) : Result()
    }
}
