/*
 * Deletes one unit barcode: the domain UnitBarcode passed in Params is converted to its database
 * entity and handed to the repository's delete.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class DeleteUnitBarcodeUseCase(
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository
) : UseCase<None, DeleteUnitBarcodeUseCase.Params>() {

    class Params(val barcode: UnitBarcode)

    override suspend fun run(params: Params): Either<Failure, None> {
        /**
         * The repository's Either is returned as is, so a failure from the delete reaches the
         * caller unchanged.
         */
        return unitBarcodeDbRepository.delete(params.barcode.toDbEntity())
    }
}
