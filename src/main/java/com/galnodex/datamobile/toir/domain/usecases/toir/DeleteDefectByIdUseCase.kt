/*
 * Deletes a defect log by id. It loads the record through DefectLogDbRepository, then passes that
 * same object to the repository's delete and returns its Either.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository

class DeleteDefectByIdUseCase(
    private val defectLogDbRepository: DefectLogDbRepository,
) : UseCase<UseCase.None, DeleteDefectByIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        // If the lookup fails, that Failure is returned and no delete is attempted.
        return when (val result = defectLogDbRepository.getItemById(params.defectId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> defectLogDbRepository.delete(result.b as DefectLogDbEntity)
        }
    }

    class Params(val defectId: String)
}
