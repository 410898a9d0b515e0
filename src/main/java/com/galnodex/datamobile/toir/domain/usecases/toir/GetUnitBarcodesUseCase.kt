/*
 * Loads all barcodes stored for one unit in the local database and converts each into a
 * UnitBarcode with fromDbEntity. A repository failure is passed on with the same failure value,
 * and a successful empty result stays an empty list.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitBarcodesUseCase(
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository
) : UseCase<List<UnitBarcode>, GetUnitBarcodesUseCase.Params>() {
    /**
     * Left is recreated instead of being returned directly because its success type changes from
     * an entity list to a UnitBarcode list.
     */
    override suspend fun run(params: Params): Either<Failure, List<UnitBarcode>> =
        when (val result = unitBarcodeDbRepository.getAllByUnitId(params.unitId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.b.map { it.fromDbEntity() }.toRight()
        }

    class Params(val unitId: String)
}
