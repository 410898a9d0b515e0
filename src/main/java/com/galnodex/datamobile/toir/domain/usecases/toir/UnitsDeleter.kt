package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository

/**
 * Clears Units data: unit attribute values first, then barcodes, then the units themselves.
 */
class UnitsDeleter(
    private val unitAttributeValueDbRepository: UnitAttributeValueDbRepository,
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
    private val unitDbRepository: UnitDbRepository,
) : SimpleUseCase {

    /**
     * Deletes all unit attribute values, barcodes, and units, stopping on first [Failure].
     */
    fun run(): Either<Failure, UseCase.None> {
        // Attribute values and barcodes go before the units they belong to. Each flatMap skips
        // later deletes once one fails, so a failure can leave units with their dependents already
        // removed.
        return unitAttributeValueDbRepository.deleteAll()
            .flatMap { unitBarcodeDbRepository.deleteAll() }
            .flatMap { unitDbRepository.deleteAll() }
    }
}
