/*
 * Validates a unit barcode and stores it only when it is non-empty and the uniqueness check
 * passes. run rejects a null or empty value first, then asks IsUnitBarcodeUniqueUseCase with the
 * unit id and value. It upserts through the repository only on a true answer. Every failure is
 * returned as Left, and a successful write is reduced to None.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class SaveUnitBarcodeUseCase(
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
    private val isUnitBarcodeUniqueUseCase: IsUnitBarcodeUniqueUseCase
) : UseCase<UseCase.None, SaveUnitBarcodeUseCase.Params>() {
    class Params(val unitBarcode: UnitBarcode)

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        if (params.unitBarcode.value.isNullOrEmpty()) {
            return Failure.Feature.SaveBarcode.EmptyBarcode.toLeft()
        }

        val isUniqueParams = IsUnitBarcodeUniqueUseCase.Params(
            params.unitBarcode.unitId,
            params.unitBarcode.value ?: ""
        )
        val isUniqueResult = isUnitBarcodeUniqueUseCase.run(isUniqueParams)
        /**
         * A lookup failure passes through unchanged, while a false result becomes NotUniqueBarcode
         * without touching the repository.
         */
        val saveResult: Either<Failure, UseCase.None> = when (isUniqueResult) {
            is Either.Left -> Either.Left(isUniqueResult.a)
            is Either.Right ->
                if (isUniqueResult.b) unitBarcodeDbRepository.updateOrInsert(params.unitBarcode.toDbEntity())
                else Failure.Feature.SaveBarcode.NotUniqueBarcode.toLeft()
        }
        return when (saveResult) {
            is Either.Left -> Either.Left(saveResult.a)
            is Either.Right -> UseCase.None.toRight()
        }
    }
}
