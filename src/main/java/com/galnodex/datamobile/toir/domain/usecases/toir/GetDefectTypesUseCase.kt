/*
 * Reads every defect type stored on the device and converts each entity to the DefectType domain
 * model; Params carries no fields, so every call returns the full list.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Вариант использования для получения списка типов дефектов.
 *
 * @property defectTypeDbRepository: репозиторий типов дефектов на устройстве.
 */
class GetDefectTypesUseCase(
    private val defectTypeDbRepository: DefectTypeDbRepository
) : UseCase<List<DefectType>, GetDefectTypesUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<DefectType>> {
        // A Left passes the repository failure on unchanged; on Right each entity is mapped in
        // list order, so an empty table gives an empty list wrapped by toRight, not a failure.
        return when (val all = defectTypeDbRepository.getAll()) {
            is Either.Left -> Either.Left(all.a)
            is Either.Right -> all.b.map { it.fromDbEntity() }.toRight()
        }
    }

    /**
     * Параметры запроса.
     */
    class Params
}
