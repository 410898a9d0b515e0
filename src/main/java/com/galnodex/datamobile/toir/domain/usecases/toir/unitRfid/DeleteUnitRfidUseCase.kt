/*
 * Deletes the RFID record that matches both unitId and value by delegating to the repository, and
 * returns its Either result as is.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository

/** Usecase для удаления rfidIds оборудования */
class DeleteUnitRfidUseCase (
    private val unitRfidDbRepository: UnitRfidDbRepository
) : UseCase<UseCase.None, DeleteUnitRfidUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        return unitRfidDbRepository.delete(params.unitId, params.value)
    }

    /**
     * Both fields go to the repository delete, and the data class gives value-based equality.
     */
    data class Params(
        val unitId: String,
        val value: String
    )
}
