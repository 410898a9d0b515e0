/*
 * Resolves the measures linked to a class id in two repository reads: first the class-to-measure
 * link rows for that class, then the measure rows for the ids those links name. Each stage stops
 * on a Left, so the first failure is what the caller gets, and the final rows are converted to the
 * Measure domain model.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * UseCase для получения списка Измерений по ИД класса Метки.
 *
 * @property classMeasureDbRepository: репозиторий отношений [ClassMeasure]-[Measure] на устройстве.
 * @property measureDbRepository: репозиторий сущности [Measure] на устройстве.
 */
class GetMeasuresByClassIdUseCase(
    private val classMeasureDbRepository: ClassMeasureDbRepository,
    private val measureDbRepository: MeasureDbRepository
) : UseCase<List<Measure>, GetMeasuresByClassIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<Measure>> {
        // The link rows only supply measureId values; for links A→m1 and A→m2, getAllByIds is
        // called with [m1, m2], and a failure here is rewrapped as Left without touching the
        // measure repository.
        val measureDbEntities = when (val classMeasureDbEntities =
            classMeasureDbRepository.getAllByClassId(classId = params.classId)) {
            is Either.Left -> Either.Left(classMeasureDbEntities.a)
            is Either.Right -> measureDbRepository.getAllByIds(ids = classMeasureDbEntities.b.map { it.measureId })
        }
        return when (measureDbEntities) {
            is Either.Left -> Either.Left(measureDbEntities.a)
            is Either.Right -> measureDbEntities.b.map { it.fromDbEntity() }.toRight()
        }
    }

    /**
     * Параметры запроса
     *
     * @property classId: ИД класса метки.
     */
    class Params(val classId: String)
}
