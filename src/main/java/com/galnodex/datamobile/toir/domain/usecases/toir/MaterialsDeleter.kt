/*
 * Clears all material data by deleting every material barcode first and then every material. The
 * material delete runs only if the barcode delete succeeds.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository

class MaterialsDeleter(
    private val materialBarcodeDbRepository: MaterialBarcodeDbRepository,
    private val materialDbRepository: MaterialDbRepository,
) :
    SimpleUseCase {
    fun run(): Either<Failure, UseCase.None> {
        // If deleting barcodes fails, that failure is returned and no materials are deleted.
        // Otherwise the material delete's result is returned as is.
        return when (val barcodesDeleted = materialBarcodeDbRepository.deleteAll()) {
            is Either.Left -> Either.Left(barcodesDeleted.a)
            is Either.Right -> materialDbRepository.deleteAll()
        }
    }
}
