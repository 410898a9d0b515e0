/*
 * Answers whether a barcode is free for a unit. It asks the unit barcode repository whether that
 * unit id already has the barcode, then inverts the answer.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository

class IsUnitBarcodeUniqueUseCase(
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
) :
    UseCase<Boolean, IsUnitBarcodeUniqueUseCase.Params>() {
    class Params(val unitId: String, val unitBarcode: String)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * A hasBarcode result of true means the barcode is taken, so map turns it into false;
         * false becomes true, meaning the barcode may be used.
         */
        return unitBarcodeDbRepository.hasBarcode(params.unitId, params.unitBarcode).map { !it }
    }
}
