/*
 * Fetches one defect from the on-device defect repository by operation id and converts it to the
 * DefectLog domain model, with repository failures carried as the Left side of Either.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * UseCase для получения Дефекта по ИД операции.
 *
 * @property defectLogDbRepository: репозиторий Дефектов на устройстве.
 */
class GetDefectByOperationIdUseCase(
    private val defectLogDbRepository: DefectLogDbRepository
) : UseCase<DefectLog, GetDefectByOperationIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, DefectLog> {
        // The operation id is the lookup key for getItemById, the same repository call the barcode
        // lookup uses; map converts only a successful result through fromDbEntity.
        return defectLogDbRepository.getItemById(params.operationId).map { it.fromDbEntity() }
    }

    /**
     * Параметры запроса
     *
     * @property operationId: ИД операции.
     */
    class Params(val operationId: String)
}
