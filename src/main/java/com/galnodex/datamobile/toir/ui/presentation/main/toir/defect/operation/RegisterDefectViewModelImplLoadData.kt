package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectTypesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareDefectDataUseCase

/**
 * Реализация загрузки данных экрана.
 */
internal suspend fun RegisterDefectViewModelImpl.loadDataSuspend():
        Either<Failure, RegisterDefectViewModelImpl.LoadResult> {
    // Подготовить данные дефекта
    val prepareResult = prepareDefectDataUseCase.run(
        PrepareDefectDataUseCase.Params(
            unitId = unitId,
            nodeId = nodeId,
            checklistLogId = operationId
        )
    )

    // A failed preparation returns its failure as is, and defect types are then never requested.
    if (prepareResult is Either.Left) {
        return Either.Left(prepareResult.a)
    }

    // Either is Left or Right, so after the early return this cast always succeeds.
    val defectLog = (prepareResult as Either.Right).b

    // Загрузить типы дефектов
    val defectTypesResult = getDefectTypesUseCase.run(GetDefectTypesUseCase.Params())

    // Defect types load only after preparation succeeded. If they fail, that failure is returned
    // and the prepared defect log is dropped.
    return defectTypesResult.map { defectTypes ->
        RegisterDefectViewModelImpl.LoadResult(
            defectLog = defectLog,
            defectTypes = defectTypes
        )
    }
}
